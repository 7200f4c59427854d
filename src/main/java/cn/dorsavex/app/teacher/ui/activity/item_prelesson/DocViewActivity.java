/*
 * Reads a BDocInfo from the starting intent and shows its fields as text under a header titled
 * with the document name. Without the extra, it only shows an info message.
 */
package cn.dorsavex.app.teacher.ui.activity.item_prelesson;

import android.os.Bundle;
import android.widget.TextView;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.ui.base.BaseActivity;
import cn.dorsavex.hlview.widget.XHeader;

import com.baidu.bdocreader.BDocInfo;

/**
 * 课件预览. Shows the courseware document passed under KEY_DOC plainly: its title, document id,
 * start and total page and local folder. The document renderer is outside code and is not rebuilt
 * here.
 */
public class DocViewActivity extends BaseActivity {

    /**
     * The intent must carry a Serializable BDocInfo under this key.
     */
    public static final String KEY_DOC = "ONE_DOC";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doc_view);
        XHeader header = (XHeader) findViewById(R.id.doc_header);
        TextView docInfo = (TextView) findViewById(R.id.doc_info);
        if (!getIntent().hasExtra(KEY_DOC)) {
            hProgress.showInfoWithStatus(getString(R.string.sys_intent_data_error));
        } else {
            BDocInfo doc = (BDocInfo) getIntent().getSerializableExtra(KEY_DOC);
            header.setTitle(doc.getDocTitle());
            // The doc_info string takes five arguments in this order: title, start page, total
            // page, local folder and document id.
            docInfo.setText(getString(R.string.doc_info, doc.getDocTitle(), doc.getStartPage(), doc.getTotalPage(), doc.getLocalFileDir(), doc.getDocId()));
        }
    }
}
