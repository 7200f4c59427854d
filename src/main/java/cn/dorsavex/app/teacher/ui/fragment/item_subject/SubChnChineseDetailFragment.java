/*
 * Shows one section of subject content from an AllArticleBean passed in the fragment arguments: a
 * header image, a title and two lists built from the bean's children, one of text articles and one
 * of resources that may be videos. onCreate reads the bean. onCreateView binds the views, creates
 * both presenters and calls initView, which fills the lists and sets this fragment as the click
 * listener of both. A click first records the visit through SubjectPresenter. It then opens a web
 * page for a text item, or calls videoInfoByResId on AppInitPresenter, and success starts the
 * player for the video-play key. The row lists and the id list built in initView are the state
 * that onItemClick indexes by position.
 */
package cn.dorsavex.app.teacher.ui.fragment.item_subject;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.bean.AllArticleBean;
import cn.dorsavex.app.teacher.bean.VideoBean;
import cn.dorsavex.app.teacher.net.API;
import cn.dorsavex.app.teacher.ui.activity.custom.WebViewRSNoTitleActivity;
import cn.dorsavex.app.teacher.ui.activity.item_prelesson.MediaPlayActivity;
import cn.dorsavex.app.teacher.ui.adapter.ArticleSimpleAdapter;
import cn.dorsavex.app.teacher.ui.base.BaseFragment;
import cn.dorsavex.app.teacher.ui.contract.AppInitContract;
import cn.dorsavex.app.teacher.ui.contract.SubjectContract;
import cn.dorsavex.app.teacher.ui.presenter.AppInitPresenter;
import cn.dorsavex.app.teacher.ui.presenter.SubjectPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlview.dialogs.TopToast;
import cn.dorsavex.hlview.image.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 中华文明 fragment
 */
public class SubChnChineseDetailFragment extends BaseFragment implements AdapterView.OnItemClickListener, AppInitContract.View, SubjectContract.View {

    private AllArticleBean allArticleBean;
    /**
     * Argument key under which the caller stores the Serializable AllArticleBean; onCreate reads
     * it back with getSerializable and casts it.
     */
    public static final String KEY_SUBJECT_CHN_CHINESE = "subChnChinese";//封装到allArticleBean

    @BindView(R.id.fragment_img)
    ImageView fragmentImg;
    @BindView(R.id.fragment_scc_title)
    TextView fragmentSCCTitle;
    @BindView(R.id.fragment_scc_list)
    ListView fragmentSCCList;
    @BindView(R.id.fragment_title_famous)
    TextView fragmentTitleFamous;
    @BindView(R.id.fragment_famous_list)
    ListView fragmentFamousList;

    /**
     * Id of the passed bean, set in initView and sent with every saveRecords call, so clicks in
     * both lists are recorded against this section.
     */
    private String menuid;
    //处理传递过来的参数
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must be set before this fragment is created, since containsKey is called
        // on the result directly.
        Bundle bundle = getArguments();
        if (bundle.containsKey(KEY_SUBJECT_CHN_CHINESE)) {
            allArticleBean = (AllArticleBean) bundle.getSerializable(KEY_SUBJECT_CHN_CHINESE);
        }else {
            // Without the key the bean stays null and the error status is shown; initView then
            // skips all filling and leaves the views empty.
            hProgress.showErrorWithStatus(getString(R.string.sys_intent_data_error));
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sub_chn_chinese_detail, container, false);
        // Binding must come before initView, which writes to the bound views.
        ButterKnife.bind(this, view);
        // Both presenters exist before initView and before any click or callback that uses them.
        mPresenter = new AppInitPresenter(this);
        subjectPresenter = new SubjectPresenter(this);

        initView();



        return view;
    }

    private void initView() {
        if(allArticleBean!=null){
            // The title may carry HTML markup, which fromHtml renders as styled text.
            fragmentSCCTitle.setText(Html.fromHtml(allArticleBean.getTitle()));

            menuid = allArticleBean.getId();

            // An empty url skips image loading, so the ImageView keeps what the layout gives it.
            if (!"".equals(allArticleBean.getUrl()))
                ImageLoader.load(this, allArticleBean.getUrl(), fragmentImg);
            //为ListView赋值
            if(allArticleBean.getChildrens()!=null){
                // Each child is checked by subType: "14" fills the article list, "15" fills the
                // resource list, and any other subType is ignored.
                for (int i = 0; i < allArticleBean.getChildrens().size(); i++) {
                    String subType = allArticleBean.getChildrens().get(i).getSubType();
                    if("14".equals(subType)){
                        numberList = allArticleBean.getChildrens().get(i).getChildrens();
                        // simpleSCCList holds the row maps and simpleSCCIDList the matching
                        // resource ids at the same positions.
                        simpleSCCList = new ArrayList<>();
                        simpleSCCIDList = new ArrayList<>();
                        if(numberList == null){
                            continue;
                        }
                        for(int j = 0 ; j<numberList.size(); j++ ){
                            nameMap = new HashMap<>();
                            // A grandchild with no resources adds neither a row nor an id, and
                            // only its first resource is used; grandchildren with 2, 0 and 1
                            // resources give rows 0 and 1, for the first and third grandchild, so
                            // the two lists stay aligned with each other but not with numberList.
                            if (numberList.get(j).getResList()!=null && !numberList.get(j).getResList().isEmpty()) {
                                nameMap.put("list", Html.fromHtml(numberList.get(j).getResList().get(0).getTitle()));
                                simpleSCCList.add(nameMap);
                                //把资源的id也保存起来
                                simpleSCCIDList.add(numberList.get(j).getResList().get(0).getId());
                            }
                        }
                        // from/to pair the "list" key of each row map with the sub_eng_list_title
                        // view of sub_eng_list_item.
                        String[] from = new String[]{"list"};
                        int[] to = new int[]{R.id.sub_eng_list_title};
                        simpleSCCAdapter = new ArticleSimpleAdapter(getContext(), simpleSCCList, R.layout.sub_eng_list_item, from, to);

                        fragmentSCCList.setAdapter(simpleSCCAdapter);
                        fragmentSCCList.setOnItemClickListener(this);
                    }else if("15".equals(subType)){
                        fragmentTitleFamous.setText(allArticleBean.getChildrens().get(i).getTitle());
                        // One row is added per resList entry, so a row's position is also its
                        // index in videoList.
                        videoList = allArticleBean.getChildrens().get(i).getResList();
                        simpleList = new ArrayList<>();
                        if(videoList == null){
                            continue;
                        }
                        for(int j = 0 ; j<videoList.size(); j++ ){
                            Map map = new HashMap<>();
                            // Type "1" rows get the video icon and the " 视频：" prefix, and joining
                            // with the prefix turns the Spanned title into a plain String; other
                            // rows store null in place of the icon.
                            if("1".equals(videoList.get(j).getType())){
                                map.put("video",R.mipmap.subject_video);
                                map.put("title"," 视频："+Html.fromHtml(videoList.get(j).getTitle()));
                            }else {
                                map.put("video",null);
                                map.put("title",Html.fromHtml(videoList.get(j).getTitle()));
                            }
                            simpleList.add(map);
                        }
                        String[] from = {"video", "title"};
                        // SimpleAdapter binds an Integer value to an ImageView as an image
                        // resource and other values as text, which is how the icon id under
                        // "video" reaches sub_eng_list_video.
                        simpleAdapter = new SimpleAdapter(getContext(), simpleList, R.layout.sub_eng_list_item, from, new int[]{R.id.sub_eng_list_video, R.id.sub_eng_list_title});
                        fragmentFamousList.setAdapter(simpleAdapter);
                        fragmentFamousList.setOnItemClickListener(this);
                    }
                }
            }
        }

    }


    private ArrayList<Map<String,Object>> simpleList;
    private List<AllArticleBean.ResListBean> videoList;

    private SubjectPresenter subjectPresenter;
    private ArrayList<Map<String, Object>> simpleSCCList;
    private Map nameMap;
    private List<String> simpleSCCIDList;
    private List<AllArticleBean> numberList;
    private ArticleSimpleAdapter simpleSCCAdapter;
    private SimpleAdapter simpleAdapter;
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both lists share this listener, so the parent's view id decides which branch runs.
        if(R.id.fragment_scc_list == parent.getId()){
            subjectPresenter.saveRecords(menuid,"chineseCivilization");
            // The row's "list" value is a Spanned; appending "" gives its plain text for the title
            // extra.
            String textTitle = simpleSCCList.get(position).get("list") + "";
            String textId = simpleSCCIDList.get(position);
            Bundle bundle = new Bundle();
            bundle.putString("title",textTitle);
            // For example, textId "35" gives SUB_CHN_CHINESE_WEB + "?id=35&s=1"; article rows use
            // type "402".
            bundle.putString("url", API.SUB_CHN_CHINESE_WEB+"?id="+textId+"&s=1");
            bundle.putString("id", textId);
            bundle.putString("type", "402");
            openActivity(WebViewRSNoTitleActivity.class,bundle);

        }
        if(R.id.fragment_famous_list == parent.getId()){
            subjectPresenter.saveRecords(menuid,"chineseCivilization");
            // position indexes videoList directly, because the resource list has one row per
            // videoList entry.
            if(videoList.get(position).getVideoId() != null){
                //视频
                mPresenter.videoInfoByResId(videoList.get(position).getId());
            }else {
                TopToast.makeText(getContext(),getString(R.string.sys_intent_video_error)).show();
                //视频资源出错从跳转到图文
                String textId = videoList.get(position).getId();
                // Unlike the article branch, the title here is passed raw, without fromHtml.
                String textTitle = videoList.get(position).getTitle();
                Bundle bundle = new Bundle();
                bundle.putString("title",textTitle);
                // Text pages opened from this list use SUB_CHN_TEXT_WEB and type "401", where
                // article rows use SUB_CHN_CHINESE_WEB and "402".
                bundle.putString("url",API.SUB_CHN_TEXT_WEB+"?id="+textId+"&s=1");
                bundle.putString("id", textId);
                bundle.putString("type", "401");
                openActivity(WebViewRSNoTitleActivity.class,bundle);
            }

        }

    }


    /**
     * 视频播放
     */
    private AppInitPresenter mPresenter;

    /**
     * The framework needs this public no-argument constructor to re-create the fragment, so data
     * comes in only through the arguments read in onCreate.
     */
    public SubChnChineseDetailFragment() {
    }


    @Override
    public void start(String url) {
    }

    @Override
    public void success(String url, Object t) {
        // The progress dialog is dismissed for any url, before checking which request finished.
        dismissDialog();
        switch (url) {
            // Only the video-play key is handled: a non-null VideoBean goes to MediaPlayActivity
            // as the "videoBean" extra, and a null one does nothing more.
            case "api/common/video/play": {
                VideoBean videoBean = (VideoBean) t;
                if (videoBean != null) {
                    Intent intent = new Intent(getContext(), MediaPlayActivity.class);
                    intent.putExtra("videoBean", videoBean);
                    startActivity(intent);
                }
                break;
            }
        }
    }

    @Override
    public void completed(String url) {

    }

    @Override
    public void error(String url, ApiException e) {
        // When isValidationFailure returns true, the dialog is left open and no message is shown;
        // otherwise the dialog closes and the exception message is displayed.
        if(!isValidationFailure(e)) {
            dismissDialog();
            hProgress.showErrorWithStatus(e.getMessage());
        }
    }
}
