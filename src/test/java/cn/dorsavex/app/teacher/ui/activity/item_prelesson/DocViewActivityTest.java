/*
 * Builds DocViewActivity through Robolectric with a BDocInfo under the "ONE_DOC" extra, then reads
 * back the toolbar title and the info text to check that the screen shows the document it was
 * handed.
 */
package cn.dorsavex.app.teacher.ui.activity.item_prelesson;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import cn.dorsavex.app.teacher.R;

import com.baidu.bdocreader.BDocInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Courseware preview: the document the list hands on, with its title, id, pages and local folder. */
@RunWith(RobolectricTestRunner.class)
public class DocViewActivityTest {

    @Test
    public void showsTheDocumentThePPTListGives() {
        // The setters chain on one BDocInfo; start page 1 and total page 3 are what the info text
        // renders as "1 / 3", and the local folder is shown as given.
        BDocInfo doc = new BDocInfo("BCEDOC", "doc-7", "ppt", "TOKEN").setLocalFileDir("/sdcard/doc-7")
                .setTotalPage(3).setDocTitle("百度云文档服务").setStartPage(1);
        DocViewActivity view = Robolectric.buildActivity(DocViewActivity.class,
                new Intent().putExtra("ONE_DOC", doc)).setup().get();
        assertEquals("百度云文档服务", ((TextView) view.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("文档：百度云文档服务\n文档编号：doc-7\n页码：1 / 3\n本地文件：/sdcard/doc-7",
                ((TextView) view.findViewById(R.id.doc_info)).getText().toString());
    }
}
