/*
 * Runs the teacher's correction screen for one task: it loads the students, then the current
 * student's question tree, then that student's answer pictures. Each step is a WorkPresenter
 * request whose response arrives in success, keyed by endpoint path, and each response sends the
 * next request. The teacher marks subquestions through popups and draws on the pictures in
 * CorrectFragment pages. student_next checks that every subquestion has a result. It then submits
 * the results and the drawn overlays as JSON and moves to the first student whose status is not
 * "6". currentStudentPosition, numberList, pics and correctFragments are shared by every callback
 * and must stay index-aligned.
 */
package cn.dorsavex.app.teacher.ui.activity.item_worktest;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.app.MyApplication;
import cn.dorsavex.app.teacher.bean.AnswerPic;
import cn.dorsavex.app.teacher.bean.CorrectBean;
import cn.dorsavex.app.teacher.bean.CorrectQuestion;
import cn.dorsavex.app.teacher.bean.CorrectStudents;
import cn.dorsavex.app.teacher.bean.CorrectUploadMark;
import cn.dorsavex.app.teacher.net.API;
import cn.dorsavex.app.teacher.ui.adapter.CorrectStudentAdapter;
import cn.dorsavex.app.teacher.ui.adapter.PicsAdapter;
import cn.dorsavex.app.teacher.ui.adapter.StudentsExpListAdapter;
import cn.dorsavex.app.teacher.ui.base.BaseFragmentActivity;
import cn.dorsavex.app.teacher.ui.contract.WorkContract;
import cn.dorsavex.app.teacher.ui.fragment.item_worktest.CorrectFragment;
import cn.dorsavex.app.teacher.ui.presenter.WorkPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlbase.utils.Bitmap2Base64;
import cn.dorsavex.hlbase.utils.LogUtils;
import cn.dorsavex.hlview.dialogs.TopToast;
import cn.dorsavex.hlview.widget.NoScrollViewPager;
import cn.dorsavex.hlview.widget.RecordButton;
import cn.dorsavex.hlview.widget.XHorizontalListView;
import cn.dorsavex.hlview.widget.recordutil.AudioRecorder;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * One activity acts as the presenter's view and as the listener for the question tree, both flat
 * lists, the record button and the popups. Every list and position field below is read and changed
 * only from these callbacks.
 */
public class CorrectingNativeActivity extends BaseFragmentActivity implements RecordButton.RecordListener, ExpandableListView.OnChildClickListener, AdapterView.OnItemClickListener, ExpandableListView.OnGroupClickListener, WorkContract.View {

    /**
     * Intent extra key for the Parcelable CorrectBean. Without it, onCreate only shows a message,
     * and initView and its first request never run.
     */
    public static final String KEY_BEAN = "bean";
    @BindView(R.id.correct_back)
    ImageView correctBack;
    @BindView(R.id.correct_students_list)
    ListView sutdentsListView;
    @BindView(R.id.analysis)
    Button analysis;
    @BindView(R.id.play_record)
    Button playRecord;
    @BindView(R.id.student_next)
    TextView studentNext;
    @BindView(R.id.student_name)
    TextView studentName;
    @BindView(R.id.correct_reback)
    ImageView correctReback;
    @BindView(R.id.correct_sign)
    ImageView correctSign;
    @BindView(R.id.correct_roate)
    ImageView correctRoate;
    @BindView(R.id.correcting_notice)
    TextView correctingNotice;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;

    @BindView(R.id.correct_ExpdListView)
    ExpandableListView correctExpdListView;

    @BindView(R.id.correct_pics)
    XHorizontalListView correct_picsListView;

    @BindView(R.id.recording)
    RecordButton recording;

    /**
     * Score field of the most recent scoring popup. It is reassigned each time
     * showPopupWindowCorrectPoint inflates a new popup, and PopPointWorkClickListener reads it.
     */
    TextView correct_edit;

    /**
     * A single shared serializer turns numberList and correctUploadMarks into the JSON strings
     * sent on submit.
     */
    private static Gson gson = new Gson();
    PopupWindow popupWindowCorrect;
    PopupWindow popupWindowCorrectPoint;


    /**
     * The task being corrected. Its id keys every presenter request, and its type prefix decides
     * whether the score popup opens and which experience type is sent.
     */
    CorrectBean correctBean;

    /**
     * Path of the last finished recording. An empty value makes play_record show its no-sound
     * message instead of playing.
     */
    private String soundPath = "";
    /**
     * Question id of the last clicked subquestion, used to build the analysis page url.
     */
    private String currentQuestionId;
    private StudentsExpListAdapter adapter;
    private CorrectStudentAdapter studentAdapter;
    private PicsAdapter picsAdapter;
    private CorrectFragmentPagerAdapter correctFragmentPagerAdapter;

    private MediaPlayer mp;

    /**
     * Question groups of the current student. Each group's getList holds the subquestions whose
     * result and score the popups write, and the whole list is serialized on submit.
     */
    private List<CorrectQuestion> numberList = new ArrayList<>();
    /**
     * Replaced by the list from the student-list response. currentStudentPosition indexes into it.
     */
    private List<CorrectStudents> studentses = new ArrayList<>();

    /**
     * Pictures of the current student. Index i matches pager page i and correctFragments entry i,
     * which undo and upload rely on.
     */
    private List<AnswerPic.PicListBean> pics = new ArrayList<>();
    /**
     * Marks list from the last picture response, or emptied when that response has none.
     */
    private List<AnswerPic.MarksListBean> markPics = new ArrayList<>();


    /**
     * Filled by CorrectFragmentPagerAdapter.instantiateItem at each page's index, and cleared when
     * a new picture response arrives.
     */
    private List<CorrectFragment> correctFragments = new ArrayList<>();

    /**
     * Rebuilt on every submit, with one entry per picture whose fragment returns a drawn bitmap.
     */
    private List<CorrectUploadMark> correctUploadMarks = new ArrayList<>();


    /**
     * isShowStudent toggles the student list. isShowDrawView is true only when the current student
     * has pictures, and it picks the strip, pager and tools or the notice.
     */
    private boolean isShowStudent = false;
    private boolean isShowDrawView = false;

    /**
     * isEraserOpen mirrors whether the undo icon shows as enabled. After an undo it takes that
     * call's return value.
     */
    public boolean isPenOpen = false;
    public boolean isEraserOpen = false;

    /**
     * Cached result of curentStudentHasCorrected for the student shown. It decides whether
     * student_next submits or just moves on, and whether the pen and undo tools appear.
     */
    private boolean curentStudentIsCorrected = false;

    private WorkPresenter mPresenter;


    /**
     * Index of the shown student in studentses, and, below, the selected question group, the
     * subquestion within it, and the shown picture.
     */
    private int currentStudentPosition = 0;
    private int currentQuestionParPosition = 0;
    private int currentQuestionChiPosition = 0;
    private int currentQuestionImgPosition = 0;

    /**
     * Latest picture response. The pager adapter reads this field directly for its page count and
     * for each fragment's info.
     */
    public AnswerPic answerPic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_correcting_native);
        ButterKnife.bind(this);
        // If the extra is missing, correctBean stays null and initView is skipped, so no request
        // is ever sent without a task id.
        if (!getIntent().hasExtra(KEY_BEAN)) {
            hProgress.showInfoWithStatus("数据传递错误");
        } else {
            correctBean = getIntent().getParcelableExtra(KEY_BEAN);
            initView();
        }
    }


    /**
     * 初始化视图
     */
    private void initView() {
        // Each adapter wraps the list object the field holds at this moment. When success later
        // replaces studentses or pics with a new list, the matching setList call is what passes it
        // to the adapter.
        adapter = new StudentsExpListAdapter(this, numberList);
        correctExpdListView.setGroupIndicator(null);
        correctExpdListView.setAdapter(adapter);
        correctExpdListView.setOnChildClickListener(this);
        correctExpdListView.setOnGroupClickListener(this);
        studentAdapter = new CorrectStudentAdapter(this, studentses);
        sutdentsListView.setAdapter(studentAdapter);
        sutdentsListView.setOnItemClickListener(this);
        sutdentsListView.setVisibility(isShowStudent ? View.VISIBLE : View.GONE);

        // The pager is built while answerPic is still null, so it has zero pages until setInfo
        // runs after the picture response.
        correctFragmentPagerAdapter = new CorrectFragmentPagerAdapter(getSupportFragmentManager(), answerPic, currentQuestionImgPosition, curentStudentIsCorrected);
        viewPager.setAdapter(correctFragmentPagerAdapter);
        picsAdapter = new PicsAdapter(this, pics);
        correct_picsListView.setAdapter(picsAdapter);
        correct_picsListView.setOnItemClickListener(this);
        // The picture strip stays hidden until a student with pictures is loaded.
        correct_picsListView.setVisibility(View.GONE);

        recording.setAudioRecord(new AudioRecorder());//设置录音器
        recording.setRecordListener(this);//设置录音监听器
        recording.setVisibility(View.GONE);//隐藏录音按钮
        // The rotate button is kept invisible, and its click case does nothing.
        correctRoate.setVisibility(View.INVISIBLE);
        viewPager.setPagingEnabled(false);//禁止手动滚动

        mp = new MediaPlayer();

        // The presenter reports each request back through start, success, error and completed on
        // this activity.
        mPresenter = new WorkPresenter(this);

        //获取名单
        mPresenter.correctStudents(correctBean.getId());
    }

    /**
     * Every request shows the loading dialog; success and, for handled errors, error dismiss it.
     */
    @Override
    public void start(String url) {
        showProgress(R.string.sys_loading);
    }

    /**
     * Dispatches on the endpoint path. The student-list, question and commit cases each issue the
     * next request in the chain.
     */
    @Override
    public void success(String url, Object t) {
        dismissDialog();
        switch (url) {
            //查询学生名单成功
            case "api/teacher/correct/selectDetails":
                studentses = (List<CorrectStudents>) t;
                if (studentses != null && !studentses.isEmpty()) {
                    // Stops at the first student whose status is not "6" and leaves
                    // currentStudentPosition there. If all are corrected, the loop ends on the
                    // last student with the flag true. Example: statuses "6","2","6" stop at index
                    // 1, which is not last, so the button gets the next-person label.
                    for (int i = 0; i < studentses.size(); i++) {
                        currentStudentPosition = i;
                        curentStudentIsCorrected = curentStudentHasCorrected();
                        if (!curentStudentIsCorrected) {
                            break;
                        }
                    }
                    CorrectStudents correctStudents = studentses.get(currentStudentPosition);
                    studentName.setText(correctStudents.getUserName());
                    //查询题目名单
                    if (curentStudentIsCorrected) {
                        // An already corrected last student has nobody after them, so the next
                        // button is hidden.
                        if (currentStudentPosition == studentses.size() - 1) {
                            studentNext.setVisibility(View.GONE);
                        }
                    } else {
                        // The last uncorrected student gets the finishing label; any earlier one
                        // gets the next-person label.
                        if (currentStudentPosition == studentses.size() - 1) {
                            studentNext.setText("完成");
                        } else {
                            studentNext.setText("下一人");
                        }
                    }
                    mPresenter.correctQuestions(correctBean.getId(), correctStudents.getUserId());
                }
                break;
            //查询题目名单成功
            case "api/teacher/correct/selectPaper":
                // Disabled until a subquestion is clicked again, since currentQuestionId belongs
                // to the previous tree.
                analysis.setEnabled(false);
                List<CorrectQuestion> tempNumberList = (List<CorrectQuestion>) t;
                if (tempNumberList != null) {
                    // Recomputed here because a pick in the student list changes
                    // currentStudentPosition without updating the flag.
                    curentStudentIsCorrected = curentStudentHasCorrected();
                    CorrectStudents correctStudents = studentses.get(currentStudentPosition);

                    //查询图片列表
                    mPresenter.correctPics(correctStudents.getUserId(), correctBean.getId());
                    // Cleared and refilled in place so the adapter and the popups keep working on
                    // the same list object.
                    numberList.clear();
                    for (int i = 0; i < tempNumberList.size(); i++) {
                        numberList.add(tempNumberList.get(i));
                    }

                    adapter.setList(numberList);
                    adapter.notifyDataSetChanged();

                    // Walks the groups from last to first, expanding those that have a subquestion
                    // list and collapsing the rest. Group clicks are consumed, so only this code
                    // opens groups.
                    for (int i = numberList.size() - 1; i >= 0; i--) {
                        if ((tempNumberList.get(i).getList() != null)) {
                            correctExpdListView.expandGroup(i, true);
                        } else {
                            correctExpdListView.collapseGroup(i);
                        }
                    }
                } else {
                    hProgress.showInfoWithStatus("没有数据");
                }
                break;
            //查询图片列表
            case "api/teacher/correct/selectAnswerPicture":
                // A null response, which error also passes in, takes the else branch below.
                answerPic = (AnswerPic) t;
                // The student's pictures get their own page fragments, registered anew by the pager.
                correctFragments.clear();
                if (answerPic != null && answerPic.getPicList() != null && !answerPic.getPicList().isEmpty()) {
                    isShowDrawView = true;
                    // The response list replaces pics and is passed to the strip adapter so both
                    // refer to the same object.
                    pics = answerPic.getPicList();
                    picsAdapter.setList(pics);

                    if (answerPic.getMarksList() != null && !answerPic.getMarksList().isEmpty()) {
                        markPics = answerPic.getMarksList();
                    } else {
                        markPics.clear();
                    }
                    // Every new picture set starts on the first image, in the strip and in the pager.
                    currentQuestionImgPosition = 0;
                    // setInfo calls notifyDataSetChanged. Because getItemPosition returns
                    // POSITION_NONE, every page is rebuilt and re-registered in correctFragments.
                    correctFragmentPagerAdapter.setInfo(answerPic, currentQuestionImgPosition, curentStudentIsCorrected);
                    // Keeps a page for every picture, so pen, undo and upload reach each one.
                    viewPager.setOffscreenPageLimit(pics.size());
                    // Jumps to the first page without animation.
                    viewPager.setCurrentItem(currentQuestionImgPosition, false);
                } else {
                    isShowDrawView = false;
                    // No pictures: nothing of the previous student's is uploaded as this one's.
                    pics = new ArrayList<>();
                }
                // With pictures, the strip and pager show and the notice hides. Pen and undo icons
                // appear only for an uncorrected student who has pictures.
                correct_picsListView.setVisibility(isShowDrawView ? View.VISIBLE : View.GONE);
                correctingNotice.setVisibility(!isShowDrawView ? View.VISIBLE : View.GONE);
                viewPager.setVisibility(isShowDrawView ? View.VISIBLE : View.GONE);
                correctSign.setVisibility(!curentStudentIsCorrected && isShowDrawView ? View.VISIBLE : View.GONE);
                correctReback.setVisibility(!curentStudentIsCorrected && isShowDrawView ? View.VISIBLE : View.GONE);
                // Reapplies the pen icon and passes the current pen state to the fragments
                // registered so far.
                setPenOpen(isPenOpen);
                // Each new picture set starts with the undo icon enabled.
                isEraserOpen = true;
                correctReback.setImageResource(isEraserOpen ? R.mipmap.correct_reback : R.mipmap.correct_reback_unable);
                break;
            //批改提交成功
            case "api/teacher/correct/nextStudent":
                // Marks the submitted student locally with status "6", so the scan below and
                // curentStudentHasCorrected count them without a new student-list request.
                studentses.get(currentStudentPosition).isCorrected = true;
                studentses.get(currentStudentPosition).setStatus("6");
                //所有的学生都批改完成，添加经验值,否则进入下个学生
                boolean hascompelete = true;
                if (studentses != null) {
                    for (int i = 0; i < studentses.size(); i++) {
                        currentStudentPosition = i;
                        if (!curentStudentHasCorrected()) {
                            hascompelete = false;
                            break;
                        }
                    }
                }

                if (hascompelete) {
                    // Experience is requested only when everyone is corrected, there are at least
                    // 20 students and the task has a type. A type starting with "1" sends
                    // correctHomework, "2" sends correctTest, and any other prefix sends an empty
                    // string.
                    if (studentses.size() >= 20&&correctBean.getType()!= null) {
                        String type = "";
                        if (correctBean.getType().startsWith("1")) {
                            type = "correctHomework";
                        } else if (correctBean.getType().startsWith("2")) {//判断是做业还是考试
                            type = "correctTest";
                        }

                        mPresenter.correctAddExp(type);
                    }
                    TopToast.makeText(getApplicationContext(), "批改完成,休息一下吧！").show();
                    // The screen closes right after the experience request is sent; that
                    // response's case does nothing.
                    finish();
                } else {
                    //进入下一个未批改的学生
                    CorrectStudents correctStudents = studentses.get(currentStudentPosition);
                    // Shows the next student's name and label, then restarts the question and
                    // picture chain for them.
                    studentName.setText(correctStudents.getUserName());
                    studentNext.setText(currentStudentPosition == studentses.size() - 1 ? "完成" : "下一人");
                    //查询题目名单
                    mPresenter.correctQuestions(correctBean.getId(), correctStudents.getUserId());
                }
                break;
            //经验加成
            case "api/teacher/correct/correctAndAddExperience":
                break;
        }
    }

    /**
     * 当前学生已批改完成
     */
    private boolean curentStudentHasCorrected() {
        // Reads the status at currentStudentPosition, where only "6" counts as corrected. A null
        // or empty list also returns true, so callers treat having no students as finished.
        boolean isCorrected = true;
        if (studentses != null && !studentses.isEmpty()) {
            String status = studentses.get(currentStudentPosition).getStatus();
            isCorrected = ("6".equals(status));
        }
        return isCorrected;
    }


    @Override
    public void completed(String url) {

    }

    @Override
    public void error(String url, ApiException e) {
        // When isValidationFailure is true, this method does nothing, including leaving the dialog
        // open.
        if (!isValidationFailure(e)) {
            dismissDialog();
            switch (url) {
                // A picture-request failure is handled like a success with no data.
                case "api/teacher/correct/selectAnswerPicture":
                    // As for a student without pictures: none of the previous student's is kept as this one's.
                    success(url, null);
                    break;
                default:
                    hProgress.showErrorWithStatus(e.getMessage());
                    break;
            }
        }
    }


    /**
     * ExpanableListView分组点击
     *
     * @param parent
     * @param v
     * @param groupPosition
     * @param id
     * @return
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true consumes the tap, so groups never collapse or expand by touch.
        return true;
    }

    // 最近点击的题目项，用于定位打分弹窗
    private View view;

    /**
     * ExpanableListView子项点击
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Stores the group and child that the popup listeners later write result and score into.
        currentQuestionParPosition = groupPosition;
        currentQuestionChiPosition = childPosition;
        analysis.setEnabled(true);

        //恢复当前选中状态,重置
        int parentCount = numberList.size();
        // Clears isSelected on every subquestion of every group that has a list, so only the
        // clicked one is highlighted.
        for (int j = 0; j < parentCount; j++) {
            if (numberList.get(j).getList() != null && !numberList.get(j).getList().isEmpty()) {
                int childCount = numberList.get(j).getList().size();
                for (int i = 0; i < childCount; i++) {
                    numberList.get(j).getList().get(i).isSelected = false;
                }
            }
        }

        //改变当前选中状态
        numberList.get(currentQuestionParPosition).getList().get(currentQuestionChiPosition).isSelected = true;

        // Kept for the analysis button, which this click has just enabled.
        currentQuestionId = (numberList.get(currentQuestionParPosition).getList().get(currentQuestionChiPosition).getQuestionId());
        adapter.setList(numberList);
        adapter.notifyDataSetChanged();
        String status = studentses.get(currentStudentPosition).getStatus();
        //当前学生状态为6或3时不可批改
        if ("6".equals(status) || "3".equals(status)) {
            // For these students, selection and analysis still work; only the marking popup is
            // skipped.
            return false;
        }
        //判断题目是否客观题
        boolean isUnable = numberList.get(currentQuestionParPosition).getList().get(currentQuestionChiPosition).isUnenble();
        // Only subquestions whose isUnenble is false open the marking popup. The row view is kept
        // so the score popup can be placed beside it later.
        if (!isUnable) {
            view = v;
            showPopupWindowCorrect(v);
        }
        // Returning false leaves the click to the list's default handling.
        return false;
    }


    /**
     * ListView点击事件
     *
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //学生名单选择
        if (parent.getId() == R.id.correct_students_list) {
            // Only the position changes here. curentStudentIsCorrected is recomputed when the
            // question response arrives, and the next-button label is left as it was.
            currentStudentPosition = position;
            CorrectStudents correctStudents = studentses.get(currentStudentPosition);
            studentName.setText(correctStudents.getUserName());
            //获取学生的题目名单成绩
            mPresenter.correctQuestions(correctBean.getId(), correctStudents.getUserId());
            isShowStudent = false;
            sutdentsListView.setVisibility(isShowStudent ? View.VISIBLE : View.GONE);
        }
        //试卷图片选择
        else if (parent.getId() == R.id.correct_pics) {
            // Picking a picture re-enables the undo icon.
            isEraserOpen = true;
            correctReback.setImageResource(isEraserOpen ? R.mipmap.correct_reback : R.mipmap.correct_reback_unable);

            currentQuestionImgPosition = position;
            // Clears the selection flag on every picture and then sets it on the picked one.
            int j = 0;
            for (AnswerPic.PicListBean bean : pics) {
                pics.get(j).isSelected = false;
                j++;
            }
            pics.get(currentQuestionImgPosition).isSelected = true;


            // Pager paging is disabled, so picking in the strip is the only way to change the
            // shown page.
            viewPager.setCurrentItem(currentQuestionImgPosition);
        }

    }

    //录音结束监听
    @Override
    public void recordEnd(String filePath) {
        // Playback becomes available once a recording has produced a file.
        playRecord.setEnabled(true);
        soundPath = filePath;
    }

    @OnClick({R.id.student_name, R.id.correct_back, R.id.student_next, R.id.play_record, R.id.analysis, R.id.correct_roate, R.id.correct_reback, R.id.correct_sign})
    public void onClick(View view) {
        switch (view.getId()) {
            //学生名单列表按钮的点击
            case R.id.student_name:
                //list为空不显示列表
                if (studentses == null || studentses.isEmpty()) break;
                // Toggles the student list, handing the adapter the current studentses object
                // before showing it.
                isShowStudent = !isShowStudent;
                studentAdapter.setList(studentses);
                sutdentsListView.setVisibility(isShowStudent ? View.VISIBLE : View.GONE);
                break;
            //画笔开关
            case R.id.correct_sign:
                // Flips the pen and passes the new state to every registered fragment.
                isPenOpen = !isPenOpen;
                setPenOpen(isPenOpen);
                break;
            //撤销
            case R.id.correct_reback:
                // Undoes on the fragment of the shown picture, and its return value sets the undo
                // icon. This needs correctFragments to hold an entry at
                // currentQuestionImgPosition.
                isEraserOpen = correctFragments.get(currentQuestionImgPosition).undo();
                correctReback.setImageResource(isEraserOpen ? R.mipmap.correct_reback : R.mipmap.correct_reback_unable);
                break;
            //返回按钮
            case R.id.correct_back:
                finish();
                break;
            //下一人按钮
            case R.id.student_next:
                //已批改完成，跳转页面
                if (curentStudentIsCorrected) {
                    boolean hascompelete = true;
                    if (studentses != null) {
                        for (int i = 0; i < studentses.size(); i++) {
                            currentStudentPosition = i;
                            if (!curentStudentHasCorrected()) {
                                hascompelete = false;
                                break;
                            }
                        }
                    }
                    if (hascompelete) {
                        TopToast.makeText(getApplicationContext(), "批改完成,休息一下吧！").show();
                        finish();
                    } else {
                        //进入下一个未批改的学生
                        CorrectStudents correctStudents = studentses.get(currentStudentPosition);
                        studentName.setText(correctStudents.getUserName());
                        //查询题目名单
                        mPresenter.correctQuestions(correctBean.getId(), correctStudents.getUserId());
                    }
                }
                //没有批改完成
                else {
                    //判断当前学生是否批改完成
                    boolean isCorrectedOK = true;
                    if (numberList != null && !numberList.isEmpty()) {
                        for (int i = 0; i < numberList.size(); i++) {
                            if (numberList.get(i).getList() != null) {
                                int size = numberList.get(i).getList().size();
                                for (int j = 0; j < size; j++) {
                                    String result;
                                    result = numberList.get(i).getList().get(j).getResult();
                                    if (result == null || result.isEmpty()) {
                                        isCorrectedOK = false;
                                    }
                                }
                            }
                        }
                    }
                    //还有未批改的题目
                    if (!isCorrectedOK) {
                        hProgress.showInfoWithStatus("还有没批改完的题目");
                        break;
                    }
                    //上传图片
                    if (currentStudentPosition < studentses.size()) {
                        CorrectStudents correctStudents = studentses.get(currentStudentPosition);
                        correctUploadMarks.clear();
                        if (pics != null && !pics.isEmpty()) {
                            // Builds one upload per picture whose fragment returns a non-null
                            // paint bitmap, as a base64 PNG data URI tagged with that picture's
                            // file id. This reads correctFragments at every picture index.
                            for (int i = 0; i < pics.size(); i++) {
                                Bitmap bitmap = correctFragments.get(i).getPaintBitmap();
                                if (bitmap != null) {
                                    String base64Str = Bitmap2Base64.bitmaptoString(bitmap);
                                    CorrectUploadMark marksListBean = new CorrectUploadMark();
                                    marksListBean.setFileStr("data:image/png;base64," + base64Str);
                                    marksListBean.setAnswerPicId(pics.get(i).getFileId());
                                    marksListBean.setFlag("2");
                                    correctUploadMarks.add(marksListBean);
                                }
                            }
                        }
                        //JSON
                        String results = gson.toJson(numberList);
                        String files = gson.toJson(correctUploadMarks);
                        //提交批改
                        mPresenter.correctCommit(correctStudents.getUserId(), correctBean.getId(), results, files, "");
                    }
                }
                break;
            //题目解析
            case R.id.analysis:
                // Fills the analysis URL template with the app UUID and the last clicked question
                // id. The button is enabled only after such a click.
                String url = String.format(API.CORRECT_QDETAIL, MyApplication.getUUID(), currentQuestionId);
                Intent intent = new Intent(this, WorkAssignDetailWebActivity.class);
                intent.putExtra("title", "解析");
                intent.putExtra("url", url);
                startActivity(intent);
                break;
            //播放录音
            case R.id.play_record:
                // The playing message shows first; with no recording it is replaced by the
                // no-sound message.
                hProgress.showInfoWithStatus("播放中...");
                try {
                    if (soundPath == null || soundPath.isEmpty()) {
                        hProgress.showInfoWithStatus("没有声音");
                        break;
                    }

                    // reset lets the same player load the path again on every tap. prepare runs
                    // synchronously, and any failure is only logged.
                    if (mp == null) {
                        mp = new MediaPlayer();
                    }
                    mp.reset();
                    mp.setDataSource(soundPath);
                    mp.prepare();
                    mp.start();
                } catch (Exception e) {
                    LogUtils.e("AddVoiceActivity", e.toString());
                }
                break;
            case R.id.correct_roate:
                break;
        }
    }

    // 释放播放器
    @Override
    public void onDestroy() {
        // Frees the player's native resources when the screen is destroyed.
        super.onDestroy();
        if (mp != null) {
            mp.release();
        }
    }

    /**
     * 触发画笔事件
     *
     * @param isPenOpen
     */
    private void setPenOpen(boolean isPenOpen) {
        // Updates the field and icon, but fragments receive the state only when the current
        // student has pictures.
        this.isPenOpen = isPenOpen;
        correctSign.setImageResource(isPenOpen ? R.mipmap.correct_sign : R.mipmap.correct_sign_unable);

        if (pics != null && !pics.isEmpty()) {
            for (int i = 0; i < correctFragments.size(); i++) {
                correctFragments.get(i).setPenOpen(isPenOpen);
            }
        }
    }

    /**
     * 打分弹窗
     */
    private void showPopupWindowCorrectPoint(View v) {

        // 一个自定义的布局，作为显示的内容
        View contentView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_pop_correct_point_work, null);

        // A new score popup and layout are inflated on every call; correct_edit is pointed at this
        // one.
        LinearLayout correct_subtract = (LinearLayout) contentView.findViewById(R.id.correct_subtract);
        LinearLayout correct_add = (LinearLayout) contentView.findViewById(R.id.correct_add);
        LinearLayout correct_submit = (LinearLayout) contentView.findViewById(R.id.correct_submit);
        correct_edit = (TextView) contentView.findViewById(R.id.correct_edit);

        // Starts at half the subquestion's score using integer division. Example: a score of 10
        // shows 5, and a score of 5 shows 2.
        int score = numberList.get(currentQuestionParPosition).getList().get(currentQuestionChiPosition).getScore();
        correct_edit.setText("" + score / 2);


        // 设置按钮的点击事件
        correct_subtract.setOnClickListener(new PopPointWorkClickListener());
        correct_add.setOnClickListener(new PopPointWorkClickListener());
        correct_submit.setOnClickListener(new PopPointWorkClickListener());


        // Built at 300 by 300 and then resized to wrap content. Being focusable and
        // outside-touchable with a background drawable lets a tap outside dismiss it.
        popupWindowCorrectPoint = new PopupWindow(contentView, 300, 300, true);
        popupWindowCorrectPoint.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindowCorrectPoint.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindowCorrectPoint.setFocusable(true);
        popupWindowCorrectPoint.setOutsideTouchable(true);
        popupWindowCorrectPoint.setBackgroundDrawable(new BitmapDrawable());

        int[] location = new int[2];
        v.getLocationOnScreen(location);

        // Placed one anchor width to the left of the clicked row, level with its top.
        popupWindowCorrectPoint.showAtLocation(v, Gravity.NO_GRAVITY, location[0] - v.getWidth(), location[1]);
    }


    /**
     * Marking popup with three choices. Each choice's tag string is what gets stored as the
     * subquestion's result.
     */
    private void showPopupWindowCorrect(View v) {

        // 一个自定义的布局，作为显示的内容
        View contentView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_pop_correct_work, null);

        // correct_100 stores "0", correct_50 stores "2" and correct_0 stores "1" as the result
        // string.
        LinearLayout correct_100 = (LinearLayout) contentView.findViewById(R.id.correct_100);
        correct_100.setTag("0");
        LinearLayout correct_50 = (LinearLayout) contentView.findViewById(R.id.correct_50);
        correct_50.setTag("2");
        LinearLayout correct_0 = (LinearLayout) contentView.findViewById(R.id.correct_0);
        correct_0.setTag("1");


        // 设置按钮的点击事件
        correct_100.setOnClickListener(new PopWorkClickListener());
        correct_50.setOnClickListener(new PopWorkClickListener());
        correct_0.setOnClickListener(new PopWorkClickListener());


        popupWindowCorrect = new PopupWindow(contentView, 300, 300, true);
        popupWindowCorrect.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindowCorrect.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindowCorrect.setFocusable(true);
        popupWindowCorrect.setOutsideTouchable(true);
        popupWindowCorrect.setBackgroundDrawable(new BitmapDrawable());

        int[] location = new int[2];
        v.getLocationOnScreen(location);
        popupWindowCorrect.showAtLocation(v, Gravity.NO_GRAVITY, location[0] - v.getWidth(), location[1]);
    }

    /**
     * Dismisses the marking popup and writes the chosen tag as the result of the stored
     * subquestion. Only the correct_50 choice on a task whose type starts with "2" then opens the
     * score popup, anchored at the saved row view.
     */
    class PopWorkClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (popupWindowCorrect != null && popupWindowCorrect.isShowing())
                popupWindowCorrect.dismiss();
            if (v.getTag() != null) {
                numberList.get(currentQuestionParPosition).getList().get(currentQuestionChiPosition).setResult((String) v.getTag());
                adapter.setList(numberList);
                adapter.notifyDataSetChanged();
            }
            switch (v.getId()) {
                case R.id.correct_50:
                    if (correctBean.getType() != null &&  correctBean.getType().startsWith("2"))
                        showPopupWindowCorrectPoint(view);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Reads the popup's number, using 0 when it does not parse. Subtract stops at 0 and add stops
     * at the subquestion's current score. Submit writes the number back as that score and closes
     * the popup. Example: maximum 4 and field 3 give 4 after add, and 4 again after another add.
     */
    class PopPointWorkClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int score = 0;
            int scoreMax = numberList.get(currentQuestionParPosition).getList().get(currentQuestionChiPosition).getScore();
            if (correct_edit != null) {
                String scoreStr = correct_edit.getText().toString();
                try {
                    score = Integer.valueOf(scoreStr);
                } catch (Exception e) {
                    LogUtils.e("CorrectingNativieActivity", e.toString());
                    score = 0;
                }
            }
            switch (v.getId()) {
                case R.id.correct_subtract:
                    if (score > 0) {
                        score--;
                        correct_edit.setText("" + score);
                    }
                    break;
                case R.id.correct_add:
                    if (score < scoreMax) {
                        score++;
                        correct_edit.setText("" + score);
                    }
                    break;
                case R.id.correct_submit:
                    correct_edit.setText("" + score);
                    // This overwrites the same score that later popups use as their maximum and
                    // halve for their starting value.
                    numberList.get(currentQuestionParPosition).getList().get(currentQuestionChiPosition).setScore(score);

                    if (popupWindowCorrectPoint != null && popupWindowCorrectPoint.isShowing())
                        popupWindowCorrectPoint.dismiss();
                    break;
                default:
                    break;

            }
        }
    }

    /**
     * Pages the current student's pictures, one CorrectFragment per picture. It keeps the values
     * from setInfo, but its page count and each fragment's info come from the activity's
     * answerPic.
     */
    class CorrectFragmentPagerAdapter extends FragmentPagerAdapter {
        int currentQuestionImgPosition = 0;
        boolean hasCorrected = true;
        AnswerPic tempAnswerPic;

        public CorrectFragmentPagerAdapter(FragmentManager fm, AnswerPic answerPic, int currentQuestionImgPosition, boolean hasCorrected) {
            super(fm);
            tempAnswerPic = answerPic;
            this.currentQuestionImgPosition = currentQuestionImgPosition;
            this.hasCorrected = hasCorrected;
        }

        /**
         * 设置信息
         *
         * @param answerPic
         * @param currentQuestionImgPosition
         * @param hasCorrected
         */
        public void setInfo(AnswerPic answerPic, int currentQuestionImgPosition, boolean hasCorrected) {
            tempAnswerPic = answerPic;
            this.currentQuestionImgPosition = currentQuestionImgPosition;
            this.hasCorrected = hasCorrected;
            notifyDataSetChanged();
        }

        /**
         * Page count is the number of pictures in the activity's answerPic, or 0 when it or its
         * list is null.
         */
        @Override
        public int getCount() {
            return (answerPic != null && answerPic.getPicList() != null) ? answerPic.getPicList().size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            // Called only for pages the fragment manager does not already hold. Reused fragments
            // skip this but still get setInfo in instantiateItem.
            return new CorrectFragment();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            CorrectFragment correctFragment = (CorrectFragment) super.instantiateItem(container, position);
            // Every fragment, new or reused, gets the current picture set, its page index and the
            // corrected flag.
            correctFragment.setInfo(answerPic, position, hasCorrected);

            // Kept at the page index, one fragment per picture, whatever order the pager makes
            // pages in. Undo and upload read this list by image index, so it must line up with pics.
            while (correctFragments.size() <= position) {
                correctFragments.add(null);
            }
            correctFragments.set(position, correctFragment);
            return correctFragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every notifyDataSetChanged rebuild all pages, which re-registers
            // each fragment after correctFragments was cleared.
            return POSITION_NONE;
        }
    }
}
