/*
 * Shows one article entry as a cover image, an expandable list of text groups and a flat list of
 * resources, all built from the AllArticleBean passed in the fragment arguments. onCreate reads
 * the bean. onCreateView binds the views, creates both presenters and calls initView. initView
 * sorts the bean's children by sub-type into the two lists and keeps numberList and videoList as
 * the row data for later clicks. A click on a text child opens a web page, while a click on a list
 * row either asks for video info, whose result arrives in success and starts the player, or falls
 * back to a web page.
 */
package cn.dorsavex.app.teacher.ui.fragment.item_subject;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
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
import cn.dorsavex.app.teacher.ui.adapter.SubChnTextExpdListAdapter;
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
 * 描述：美文
 */
public class SubChnTextDetailFragment extends BaseFragment implements AdapterView.OnItemClickListener, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, AppInitContract.View, SubjectContract.View {

    /**
     * Argument key under which the caller must put the serialized AllArticleBean; without it
     * onCreate only shows an error and the view stays empty.
     */
    public static final String KEY_SUBJECT_CHN_TEXT = "subChnText";
    @BindView(R.id.fragment_img)
    ImageView fragmentImg;
    @BindView(R.id.sct_ExpdListText)
    ExpandableListView sctExpdListText;
    @BindView(R.id.fragment_title_famous)
    TextView fragmentTitleFamous;
    @BindView(R.id.fragment_famous_list)
    ListView fragmentFamousList;
    /**
     * Group data of the expandable list, taken from the sub-type "14" child; each group's
     * getResList supplies its child rows.
     */
    private List<AllArticleBean> numberList;
    /**
     * Row data of the flat list, taken from the sub-type "15" child; entry i here matches row i of
     * simpleList, so a click position maps straight back to a resource.
     */
    private List<AllArticleBean.ResListBean> videoList;
    private AllArticleBean allArticleBean;
    private SubChnTextExpdListAdapter numAdapter;
    private AppInitPresenter mPresenter;
    private SubjectPresenter subjectPresenter;
    private SimpleAdapter simpleAdapter;
    private ArrayList<Map<String, Object>> simpleList;
    /**
     * Id of the whole entry, sent with every click record.
     */
    private String menuid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be non-null here; when the key is missing allArticleBean stays null
        // and initView later does nothing.
        Bundle bundle = getArguments();
        if (bundle.containsKey(KEY_SUBJECT_CHN_TEXT)) {
            allArticleBean = (AllArticleBean) bundle.getSerializable(KEY_SUBJECT_CHN_TEXT);
        } else {
            hProgress.showErrorWithStatus(getString(R.string.sys_intent_data_error));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sub_chn_text_detail, container, false);
        ButterKnife.bind(this, view);
        mPresenter = new AppInitPresenter(this);
        // Both presenters take this fragment as their view, so their results share the same start,
        // success, completed and error callbacks.
        subjectPresenter = new SubjectPresenter(this);
        // initView must run before the loop below, because it is what fills numberList.
        initView();
        // Every group is expanded with animation, and since onGroupClick consumes group taps they
        // stay open.
        if (numberList != null && !numberList.isEmpty()) {
            for (int i = 0; i < numberList.size(); i++) {
                sctExpdListText.expandGroup(i, true);
            }
        }
        return view;
    }

    private void initView() {
        if (allArticleBean != null) {
            menuid = allArticleBean.getId();
            // Loading is skipped only for an exactly empty URL string.
            if (!"".equals(allArticleBean.getUrl())) {
                ImageLoader.load(this, allArticleBean.getUrl(), fragmentImg);
            }
            if (allArticleBean.getChildrens() != null) {
                // Children are checked in order; if several share a sub-type, the last one wins
                // because its adapter replaces the earlier one.
                for (int s = 0; s < allArticleBean.getChildrens().size(); s++) {
                    String subType = allArticleBean.getChildrens().get(s).getSubType();
                    if ("14".equals(subType)) {
                        numberList = allArticleBean.getChildrens().get(s).getChildrens();
                        numAdapter = new SubChnTextExpdListAdapter(getContext(), numberList);
                        sctExpdListText.setGroupIndicator(null);
                        sctExpdListText.setAdapter(numAdapter);
                        sctExpdListText.setOnChildClickListener(this);
                        sctExpdListText.setOnGroupClickListener(this);
                    } else if ("15".equals(subType)) {
                        String teacherTitle = allArticleBean.getChildrens().get(s).getTitle();
                        fragmentTitleFamous.setText((Html.fromHtml(teacherTitle)));
                        videoList = allArticleBean.getChildrens().get(s).getResList();
                        simpleList = new ArrayList<>();
                        for (int i = 0; i < videoList.size(); i++) {
                            Map<String, Object> map = new HashMap<>();
                            // Type "1" rows get the video icon and the " 视频：" prefix, and the
                            // string concatenation turns the Spanned title into a plain String
                            // that drops its HTML styling; other rows keep the Spanned object and
                            // store null for the icon.
                            if ("1".equals(videoList.get(i).getType())) {
                                map.put("video", R.mipmap.subject_video);
                                map.put("title", " 视频：" + Html.fromHtml(videoList.get(i).getTitle()));
                            } else {
                                map.put("video", null);
                                map.put("title", Html.fromHtml(videoList.get(i).getTitle()));
                            }
                            simpleList.add(map);
                        }
                        String[] from = {"video", "title"};
                        simpleAdapter = new SimpleAdapter(getContext(), simpleList, R.layout.sub_eng_list_item, from, new int[]{R.id.sub_eng_list_video, R.id.sub_eng_list_title});
                        fragmentFamousList.setAdapter(simpleAdapter);
                        fragmentFamousList.setOnItemClickListener(this);
                    }
                }
            }
        }
    }

    @Override
    public void start(String url) {

    }

    @Override
    public void success(String url, Object t) {
        // The progress dialog is dismissed on every success, whatever the URL.
        dismissDialog();
        switch (url) {
            // Only the video-play result is handled; a null bean opens nothing, otherwise the bean
            // goes to MediaPlayActivity under "videoBean".
            case "api/common/video/play":
                VideoBean videoBean = (VideoBean) t;
                if (videoBean != null) {
                    Intent intent = new Intent(getContext(), MediaPlayActivity.class);
                    intent.putExtra("videoBean", videoBean);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void completed(String url) {

    }

    @Override
    public void error(String url, ApiException e) {
        // Validation failures are left alone here; every other error closes the dialog and shows
        // the exception message.
        if (!isValidationFailure(e)) {
            dismissDialog();
            hProgress.showErrorWithStatus(e.getMessage());
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        subjectPresenter.saveRecords(menuid, "beautifulEssay");
        // groupPosition indexes numberList and childPosition indexes that group's resList, in the
        // same order the adapter was given.
        String textId = numberList.get(groupPosition).getResList().get(childPosition).getId();
        String textTitle = numberList.get(groupPosition).getResList().get(childPosition).getTitle();
        Bundle bundle = new Bundle();
        bundle.putString("title", textTitle);
        // For example, id "42" yields SUB_CHN_CHINESE_WEB + "?id=42&s=1"; the id is appended as
        // is, with no URL encoding.
        bundle.putString("url", API.SUB_CHN_CHINESE_WEB + "?id=" + textId + "&s=1");
        bundle.putString("id", textId);
        bundle.putString("type", "401");
        openActivity(WebViewRSNoTitleActivity.class, bundle);
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.fragment_famous_list:
                // The visit is recorded before either branch runs, on every row click.
                subjectPresenter.saveRecords(menuid, "beautifulEssay");
                // A non-null video id triggers a request by the resource id, not the video id, and
                // the player starts only later in success. Without a video id, a toast reports the
                // error and the resource opens as a web page built from SUB_CHN_TEXT_WEB.
                if (videoList.get(position).getVideoId() != null) {
                    mPresenter.videoInfoByResId(videoList.get(position).getId());
                } else {
                    TopToast.makeText(getContext(), getString(R.string.sys_intent_video_error)).show();
                    String textId = videoList.get(position).getId();
                    String textTitle = videoList.get(position).getTitle();
                    Bundle bundle = new Bundle();
                    bundle.putString("title", textTitle);
                    bundle.putString("url", API.SUB_CHN_TEXT_WEB + "?id=" + textId + "&s=1");
                    bundle.putString("id", textId);
                    bundle.putString("type", "401");
                    openActivity(WebViewRSNoTitleActivity.class, bundle);
                }
                break;
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
