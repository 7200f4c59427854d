/*
 * Shows a periodical section from an AllArticleBean in the fragment arguments: a header image and,
 * when the bean has resources, a title and a numbered list of them. onCreate reads the bean.
 * onCreateView binds the views, creates SubjectPresenter and runs initView. Clicking a row records
 * the visit under "periodical" and opens that item's web page. Tapping the outer layout toggles
 * the title scroll area, with visible_Flag tracking its state.
 */
package cn.dorsavex.app.teacher.ui.fragment.item_subject;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.bean.AllArticleBean;
import cn.dorsavex.app.teacher.net.API;
import cn.dorsavex.app.teacher.ui.activity.custom.WebViewRSNoTitleActivity;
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

public class SubChnMagazineDetailFragment extends BaseFragment implements AdapterView.OnItemClickListener, SubjectContract.View {
    private AllArticleBean allArticleBean;
    /**
     * Argument key for the serialized AllArticleBean that onCreate reads back.
     */
    public static final String KEY_SUBJECT_CHN_MAGAZINE = "subChnMagazine";//封装到allArticleBean


    @BindView(R.id.fragment_sub_chn_layout)
    RelativeLayout fragmentSubChnLayout;
    @BindView(R.id.fragment_img)
    ImageView fragmentImg;
    @BindView(R.id.fragment_title_layout)
    ScrollView fragmentTitleLayout;
    @BindView(R.id.fragment_title_famous)
    TextView fragmentTitleFamous;
    @BindView(R.id.fragment_famous_list)
    XListView fragmentFamousList;
    @BindView(R.id.fragment_title_view)
    LinearLayout fragmentTitleView;

    /**
     * Bean id, set in initView and sent with every saveRecords call.
     */
    private String menuid;
    /**
     * Tracks whether fragmentTitleLayout was last set visible; it starts false, so the first tap
     * makes it VISIBLE whatever the layout's starting state.
     */
    private boolean visible_Flag = false;
    //处理传递过来的参数
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must be set before creation, since containsKey is called on the result
        // directly.
        Bundle bundle = getArguments();
        if (bundle.containsKey(KEY_SUBJECT_CHN_MAGAZINE)) {
            allArticleBean = (AllArticleBean) bundle.getSerializable(KEY_SUBJECT_CHN_MAGAZINE);
        }else {
            // Without the key the bean stays null, and initView fills nothing.
            hProgress.showErrorWithStatus(getString(R.string.sys_intent_data_error));
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sub_chn_magazine_detail, container, false);
        ButterKnife.bind(this, view);
        subjectPresenter = new SubjectPresenter(this);

        initView();



        return view;
    }

    private void initView() {
        if(allArticleBean!=null){
            menuid = allArticleBean.getId();

            if (!"".equals(allArticleBean.getUrl()))
                ImageLoader.load(this, allArticleBean.getUrl(), fragmentImg);

           //刊物
            if(allArticleBean.getResList() !=null && !allArticleBean.getResList().isEmpty()){
                fragmentTitleFamous.setText(Html.fromHtml(allArticleBean.getTitle()));
                videoList = allArticleBean.getResList();
                simpleList = new ArrayList<>();
                for(int j = 0 ; j<videoList.size(); j++ ){
                    Map map = new HashMap<>();
                    // Rows are numbered from 1: index 0 with title "Intro" becomes "1. Intro", and
                    // the concatenation turns the Spanned title into plain text.
                    map.put("video",(j+1)+". "+Html.fromHtml(videoList.get(j).getTitle()));
                    simpleList.add(map);
                }
                String[] from = {"video"};
                simpleAdapter = new SimpleAdapter(getContext(), simpleList, R.layout.sub_chn_magazine_list_item, from, new int[]{R.id.sub_chn_magazine_list_text});
                fragmentFamousList.setAdapter(simpleAdapter);
                fragmentFamousList.setOnItemClickListener(this);
            }
        }

    }


    private ArrayList<Map<String,Object>> simpleList;
    private List<AllArticleBean.ResListBean> videoList;
    private SimpleAdapter simpleAdapter;
    private SubjectPresenter subjectPresenter;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if(R.id.fragment_famous_list == parent.getId()){
            // Records the visit under "periodical", then opens SUB_CHN_MAGAZINE_WEB with the
            // item's id and type "401"; id "7" gives "?id=7&s=1".
            subjectPresenter.saveRecords(menuid,"periodical");
            String textId = videoList.get(position).getId();
            // The raw title is passed, without fromHtml.
            String textTitle = videoList.get(position).getTitle();
            Bundle bundle = new Bundle();
            bundle.putString("title",textTitle);
            bundle.putString("url",API.SUB_CHN_MAGAZINE_WEB+"?id="+textId+"&s=1");
            bundle.putString("id", textId);
            bundle.putString("type", "401");
            openActivity(WebViewRSNoTitleActivity.class,bundle);
        }

    }

    public SubChnMagazineDetailFragment() {
    }

    /**
     * All four SubjectContract.View callbacks are empty here, so no request through this view
     * changes the screen.
     */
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

    @OnClick(R.id.fragment_sub_chn_layout)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_sub_chn_layout:
                if(visible_Flag){
                    // INVISIBLE keeps the scroll area's space in the layout, so the rest of the
                    // screen does not shift when it hides.
                    fragmentTitleLayout.setVisibility(View.INVISIBLE);
                    visible_Flag =false;
                }else {
                    fragmentTitleLayout.setVisibility(View.VISIBLE);
                    visible_Flag = true;
                }
                break;
        }
    }
}
