/*
 * Shows a math reading entry as a cover image, the entry title and one row per resource, all from
 * the AllArticleBean in the arguments. onCreate reads the bean. onCreateView binds the views,
 * creates the presenter and calls initView, which fills videoList and the adapter. Tapping a row
 * records the visit under "promote" and opens the resource as a web page. The presenter callbacks
 * are empty, so nothing is done with the results of saveRecords.
 */
package cn.dorsavex.app.teacher.ui.fragment.item_subject;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.bean.AllArticleBean;
import cn.dorsavex.app.teacher.net.API;
import cn.dorsavex.app.teacher.ui.activity.custom.WebViewRSNoTitleActivity;
import cn.dorsavex.app.teacher.ui.adapter.ArticleSimpleAdapter;
import cn.dorsavex.app.teacher.ui.base.BaseFragment;
import cn.dorsavex.app.teacher.ui.contract.SubjectContract;
import cn.dorsavex.app.teacher.ui.presenter.SubjectPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlview.image.ImageLoader;
import cn.dorsavex.hlview.widget.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：数学阅读
 */
public class SubMathDetailFragment extends BaseFragment implements AdapterView.OnItemClickListener, SubjectContract.View {

    /**
     * Argument key for the serialized AllArticleBean; without it onCreate only shows an error and
     * the view stays empty.
     */
    public static final String KEY_SUBJECT_MATH = "subjectMath";
    @BindView(R.id.fragment_img)
    ImageView fragmentImg;
    @BindView(R.id.fragment_title_famous)
    TextView fragmentTitleFamous;
    @BindView(R.id.fragment_famous_list)
    XListView fragmentFamousList;
    private ArticleSimpleAdapter simpleAdapter;
    private ArrayList<Map<String, Object>> simpleList;
    private List<AllArticleBean.ResListBean> videoList;
    private AllArticleBean allArticleBean;
    private SubjectPresenter subjectPresenter;
    private String menuid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // getArguments must be non-null; when the key is missing, allArticleBean stays null and
        // initView does nothing.
        if (bundle.containsKey(KEY_SUBJECT_MATH)) {
            allArticleBean = (AllArticleBean) bundle.getSerializable(KEY_SUBJECT_MATH);
        } else {
            hProgress.showErrorWithStatus(getString(R.string.sys_intent_data_error));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sub_math_detail, container, false);
        ButterKnife.bind(this, view);
        subjectPresenter = new SubjectPresenter(this);
        initView();
        return view;
    }

    private void initView() {
        if (allArticleBean != null) {
            menuid = allArticleBean.getId();
            if (!"".equals(allArticleBean.getUrl())) {
                ImageLoader.load(this, allArticleBean.getUrl(), fragmentImg);
            }
            if (allArticleBean.getResList() != null && !allArticleBean.getResList().isEmpty()) {
                // Unlike the English view, the title is set only when the resource list has
                // entries; otherwise the title and the list both stay as the layout left them.
                fragmentTitleFamous.setText(Html.fromHtml(allArticleBean.getTitle()));
                videoList = allArticleBean.getResList();
                simpleList = new ArrayList<>();
                // Row i mirrors videoList entry i, so a click position indexes videoList directly.
                for (int i = 0; i < videoList.size(); i++) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("video", Html.fromHtml(videoList.get(i).getTitle()));
                    simpleList.add(map);
                }
                String[] from = {"video"};
                int[] to = {R.id.sub_math_list_text};
                simpleAdapter = new ArticleSimpleAdapter(getContext(), simpleList, R.layout.sub_math_list_item, from, to);
                fragmentFamousList.setAdapter(simpleAdapter);
                fragmentFamousList.setOnItemClickListener(this);
            }
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.fragment_famous_list:
                // The visit is recorded before the page opens, on every row click.
                subjectPresenter.saveRecords(menuid, "promote");

                String textId = videoList.get(position).getId();
                String textTitle = videoList.get(position).getTitle();
                Bundle bundle = new Bundle();
                bundle.putString("title", textTitle);
                // For example, id "7" gives SUBJECT_MATH_WEB + "?id=7&s=1", which is opened with
                // type "401".
                bundle.putString("url", API.SUBJECT_MATH_WEB + "?id=" + textId + "&s=1");
                bundle.putString("id", textId);
                bundle.putString("type", "401");
                openActivity(WebViewRSNoTitleActivity.class, bundle);
                break;
        }
    }

    @Override
    public void start(String url) {

    }

    @Override
    public void success(String url, Object t) {

    }

    @Override
    public void completed(String url) {

    }

    @Override
    public void error(String url, ApiException e) {

    }
}
