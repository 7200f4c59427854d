/*
 * Lets a teacher assign one paper either to whole classes, to students picked in a group view, or
 * to individually picked students, then submits it through WorkPresenter. onCreate reads the paper
 * from the intent and asks the presenter for the class list, plus the group and student lists for
 * certain work paper types; the presenter's start, success and error callbacks fill the adapters
 * and report results. Three tab buttons switch which list is visible, and submit runs the check
 * method for the visible list, which validates the shared fields and fills that mode's request
 * bean. Selections live both in the beans' selected flags and in parallel id and name lists, and
 * checkListNum keeps submit enabled only while the shown list has a selection.
 */
package cn.dorsavex.app.teacher.ui.activity.item_worktest;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.app.MyApplication;
import cn.dorsavex.app.teacher.bean.AssignClassBean;
import cn.dorsavex.app.teacher.bean.AssignGroupBean;
import cn.dorsavex.app.teacher.bean.AssignPapersToClass;
import cn.dorsavex.app.teacher.bean.AssignPapersToGroup;
import cn.dorsavex.app.teacher.bean.AssignStudentBean;
import cn.dorsavex.app.teacher.bean.PaperInfo;
import cn.dorsavex.app.teacher.ui.activity.custom.GetEndDateDialog;
import cn.dorsavex.app.teacher.ui.activity.custom.GetTimeDialog;
import cn.dorsavex.app.teacher.ui.adapter.WorkAssignClassAdapter;
import cn.dorsavex.app.teacher.ui.adapter.WorkAssignGroupExpdListAdapter;
import cn.dorsavex.app.teacher.ui.adapter.WorkAssignStudentExpdListAdapter;
import cn.dorsavex.app.teacher.ui.base.BaseActivity;
import cn.dorsavex.app.teacher.ui.contract.WorkContract;
import cn.dorsavex.app.teacher.ui.presenter.WorkPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlview.dialogs.HProgress;
import cn.dorsavex.hlview.dialogs.TopToast;
import cn.dorsavex.hlview.widget.XExpandableListView;
import cn.dorsavex.hlview.widget.XGridView;
import cn.dorsavex.hlview.widget.XHeader;
import cn.dorsavex.hlview.widget.XItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as the presenter's view, as the item listener for the class grid, as the group and child
 * listener for both expandable lists, and as the callback that the group and student adapters call
 * when a student cell is tapped.
 */
public class WorkAssignActivity extends BaseActivity implements WorkContract.View,
        AdapterView.OnItemClickListener, ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener,
        WorkAssignGroupExpdListAdapter.Callback,
        WorkAssignStudentExpdListAdapter.Callback{

        @BindView(R.id.p_header)
        XHeader pHeader;

        @BindView(R.id.work_assign_name)
        XItem workAssignName;

        @BindView(R.id.work_assign_score)
        XItem workAssignScore;

        @BindView(R.id.work_assign_suggest_time)
        XItem workAssignSuggestTime;

        @BindView(R.id.work_assign_end_date)
        XItem workAssignEndDate;

        @BindView(R.id.work_assign_mid_layout)
        LinearLayout workAssignMidLayout;

        @BindView(R.id.work_assign_class)
        Button workAssignClass;

        @BindView(R.id.work_assign_group)
        Button workAssignGroup;

        @BindView(R.id.work_assign_personal)
        Button workAssignPersonal;

        @BindView(R.id.work_assign_submit)
        Button workAssignSubmit;

        @BindView(R.id.work_assign_gridview_class)
        XGridView classGridView;

        @BindView(R.id.work_assign_expdlist_group)
        XExpandableListView groupExpListView;

        @BindView(R.id.work_assign_expdlist_personal)
        XExpandableListView studentsExpListView;

        /**
         * Shared status popup: check failures, request errors, the across-class warning, the
         * selection cap notice and the success message all go through it.
         */
        protected HProgress hProgress;

        /**
         * 布置作业类型（布置作业/布置测试）
         */
        public static final String KEY_TYPE = "type";
        /**
         * The type extra is compared with these two values: the test value shows the score row,
         * and the work value, combined with one of the listed PaperType exam types, shows the
         * group and personal tabs and loads their data.
         */
        public static final String KEY_TYPE_WORK = "布置作业";
        public static final String KEY_TYPE_TEST = "布置测试";

        /**
         * Not covered by the hasExtra check in onCreate, so examType can end up null; it is also
         * copied into paperType and sent as the paper type.
         */
        public static final String KEY_EXAM_TYPE = "examType";

        /**
         * 试卷信息
         */
        public static final String  KEY_PAPER_BEAN = "paperInfo";

        /**
         * Created in onCreate with this activity as its view, so every request reports back
         * through start, success and error here.
         */
        private WorkPresenter mPresenter;
        /**
         * Empty defaults are replaced by the intent extras in onCreate; getStringExtra returns
         * null for an absent extra, which is why later code null-checks these.
         */
        private String type = "";
        private String examType = "";
        private PaperInfo paperInfo;

        /**
         * Current time formatted as yyyy-MM-dd HH:mm, split by getLocalDateTime into the year,
         * month, day, hour and minute strings below.
         */
        private String localDate = "";
        private String year = "";
        private String month = "";
        /**
         * Holds one less than the deadline's day of month: every display and apiEndDate string
         * adds 1 back, so a stored "14" means day 15.
         */
        private String day = "";
        private String hour = "";
        private String minute = "";
        /**
         * End time sent with a submit, in the form year-month-dayTHH:mm:ss; an empty value blocks
         * every submit. The check methods shift a copy of it and never change this field.
         */
        private String apiEndDate = "";

        private WorkAssignClassAdapter classAdapter;
        private WorkAssignGroupExpdListAdapter groupExpdListAdapter;
        private WorkAssignStudentExpdListAdapter stuExpdListAdapter;

        /**
         * Paper fields copied from PaperInfo in onCreate and checked for emptiness before any
         * submit.
         */
        private String paperName = "";
        private String paperResId = "";
        private String paperType = "";
        /**
         * Paper's own duration from PaperInfo; it only seeds suggestTime.
         */
        private int testTime = 0;
        private int score = 0;
        /**
         * Minutes sent as the test time; starts at testTime and is replaced by the suggested-time
         * dialog. A value of zero blocks every submit.
         */
        private int suggestTime = 0;
        // 未提交时，如果用户选择的同班级一组学生进行布置，则获取该分组的classId
        private String groupClassId = "";
        // 个人布置时，所选学生所在班级的classId
        private String studentClassId = "";
        /**
         * Summary of the chosen students, rebuilt by checkGroupData and checkStudentData as the
         * class name followed by up to two names, and cut to 32 characters.
         */
        private String objNames = "";

        /**
         * Static, so one value is shared by every instance and outlives the activity;
         * checkClassData attaches it to the class request only for certain paper types.
         */
        public static  String assignId = "";

        /**
         * 布置班级作业请求bean
         */
        private AssignPapersToClass assignPapersToClass = new AssignPapersToClass();
        /**
         * Classes ticked in the grid, in tap order: onItemClick appends on select and removes by
         * classId on deselect, and resetList empties it. The list is passed as-is as the class
         * request's assignment objects.
         */
        private List<AssignPapersToClass.AssignObjBean> assignObjBeanList = new ArrayList<>();

        /**
         * 分组作业请求bean
         */
        private AssignPapersToGroup assignPapersToGroup = new AssignPapersToGroup();

        /**
         * 个人作业请求bean
         */
        private AssignPapersToGroup assignPapersToStudent = new AssignPapersToGroup();


        /**
         * 选择的班级分组的学生或个人信息
         */
        private List<String> userIdsGroupList = new ArrayList<>();
        /**
         * Parallel to userIdsGroupList: index i of the id list and of the name list describe the
         * same student, so additions and removals are always done to both lists together. The same
         * pairing holds for the two student lists.
         */
        private List<String> userNamesGroupList = new ArrayList<>();
        private List<String> userIdsStudentList = new ArrayList<>();
        private List<String> userNamesStudentList = new ArrayList<>();

        /**
         *  作业对象数据
         */
        private List<AssignClassBean> classBeanList = new ArrayList<>();
        /**
         * Start empty so resetList and the tab clicks can read their sizes before the presenter
         * answers; success() replaces them with the fetched lists.
         */
        private List<AssignGroupBean> classGroupBeanList = new ArrayList<>();
        private List<AssignStudentBean> classStudentBeanList = new ArrayList<>();

        /**
         *  参考建议时长的时间
         */
        private List<String> times;

        /*******************************************************************************************/

        @Override
        protected void onCreate(Bundle savedInstanceState) {
                // Calls the base onCreate before setting the layout, as Android requires.
                super.onCreate(savedInstanceState);
                setContentView(R.layout.activity_work_assign);
                // Binds the annotated fields; every view used below must be bound first, otherwise
                // the fields are still null.
                ButterKnife.bind(this);

                hProgress = new HProgress(this);
                mPresenter = new WorkPresenter(this);

                // Both the type and the paper must be present; without them nothing is fetched,
                // yet the default end date and the class tab are still set up below.
                if (getIntent().hasExtra(KEY_TYPE) && getIntent().hasExtra(KEY_PAPER_BEAN)) {
                        paperInfo = getIntent().getParcelableExtra(KEY_PAPER_BEAN);
                        type = getIntent().getStringExtra(KEY_TYPE);
                        examType = getIntent().getStringExtra(KEY_EXAM_TYPE);

                        paperName = paperInfo.getPaperName();
                        paperResId = paperInfo.getPaperId();
                        // The exam type passed in, not a field of PaperInfo, is what gets sent as
                        // the paper type.
                        paperType = examType;
                        testTime = paperInfo.getTestTime();
                        score = paperInfo.getScore();

                        // The paper's own duration is the default suggestion, e.g. a testTime of
                        // 40 shows as 40 followed by the minute string until the dialog changes
                        // it.
                        suggestTime = testTime;

                        pHeader.setTitle("布置");
                        // The name goes through Html.fromHtml, so markup inside it is rendered
                        // rather than shown as tags.
                        workAssignName.getItemTextView().setText(Html.fromHtml(paperName));
                        workAssignSuggestTime.setItemText(suggestTime + getString(R.string.assign_minute));

                        // The class list is requested for every type; the group and student lists
                        // only in the branch below.
                        mPresenter.getAssignClass();

                        // Guards against the missing-extra case, since equals is called on type
                        // and examType is passed to equals.
                        if (type != null && examType != null) {
                                if (type.equals(KEY_TYPE_TEST)) {
                                        workAssignName.setItemTitle(getString(R.string.work_assign_test_name));
                                        workAssignScore.setVisibility(View.VISIBLE);
                                        // Tests also show their total score, e.g. 100 followed by
                                        // the points character.
                                        workAssignScore.setItemText(score + "分");
                                } else if (type.equals(KEY_TYPE_WORK) && (PaperType.ZY_JGX.equals(examType) || PaperType.ZY_JGX_MY.equals(examType) ||
                                        PaperType.ZY_KAB.equals(examType) || PaperType.ZY_KAB_MY.equals(examType) ||
                                        PaperType.ZY_CAJ.equals(examType) || PaperType.ZY_CAJ_MY.equals(examType))) {
                                        // Only here do the group and personal tabs appear and
                                        // their lists load; for other types those tabs stay hidden
                                        // and their adapters are never created.
                                        workAssignMidLayout.setVisibility(View.VISIBLE);
                                        mPresenter.getAssignGroup();
                                        mPresenter.getAssignStudent();
                                }
                        }
                }

                // Sets the default deadline to tomorrow at 22:00 before the views become usable.
                getLocalDateTime();

                // Runs after the presenter calls above; the class adapter is created here, and the
                // class response later reaches it through setList.
                initView();
                //同一时间只展开一个分组
                showOneExpList(groupExpListView);
                // Installed before the lists have adapters; the listener only reads the adapter
                // when a group actually expands.
                showOneExpList(studentsExpListView);

        }

        private void initView() {

                // The class grid is the starting tab, and its button is marked selected.
                setVisibility(classGridView, workAssignClass);

                // 作业能布置后，按钮才可以点
                workAssignSubmit.setEnabled(false);

                //给GridView添加数据
                classAdapter = new WorkAssignClassAdapter(WorkAssignActivity.this, classBeanList);
                // The adapter starts with the empty classBeanList; success() later hands it the
                // fetched list.
                classGridView.setAdapter(classAdapter);
                // Taps on class cells go to onItemClick.
                classGridView.setOnItemClickListener(this);
        }

        @OnClick({R.id.work_assign_name, R.id.work_assign_score, R.id.work_assign_suggest_time, R.id.work_assign_end_date, R.id.work_assign_class, R.id.work_assign_group, R.id.work_assign_personal, R.id.work_assign_submit})
        public void onClick(View v) {
                // All bound clicks arrive here; only submit, the two dialog rows and the three tab
                // buttons have cases, so the name and score rows do nothing.
                switch (v.getId()) {
                        case R.id.work_assign_submit://布置
                                // The mode is taken from whichever list is visible, so the tab
                                // last chosen decides which request is built and sent.
                                if (classGridView.isShown()) {
                                        if (checkClassData()) {
                                                // The request is sent only after checkClassData has
                                                // filled every field; on failure it has already
                                                // shown the reason.
                                                mPresenter.assignPapersToClass(assignPapersToClass);
                                        }
                                } else if (groupExpListView.isShown()) {
                                        if (checkGroupData()) {
                                                mPresenter.assignPapersToGroup(assignPapersToGroup);
                                        }
                                } else if (studentsExpListView.isShown()) {
                                        if (checkStudentData()) {
                                                // Individual picks reuse the group request type and
                                                // presenter call; the objType "user" set in
                                                // checkStudentData tells them apart.
                                                mPresenter.assignPapersToGroup(assignPapersToStudent);
                                        }
                                }
                                break;

                        case R.id.work_assign_suggest_time://参考建议时长
                                chooseTimeDialog();
                                break;

                        case R.id.work_assign_end_date://截止日期
                                chooseEndDateDialog();
                                break;

                        case R.id.work_assign_class://班级
                                // resetList must run before setVisibility: it clears the list that
                                // is still shown, so switching tabs, or tapping the current tab,
                                // drops that tab's selection.
                                resetList();
                                setVisibility(classGridView, workAssignClass);
                                // Enables submit only if the tab now shown already has picks,
                                // which is normally not the case since its selection was cleared
                                // when it was left.
                                checkListNum(assignObjBeanList.size());
                                break;

                        case R.id.work_assign_group://分组
                                resetList();
                                setVisibility(groupExpListView, workAssignGroup);
                                checkListNum(userIdsGroupList.size());
                                if (classGroupBeanList != null && !classGroupBeanList.isEmpty()) {
                                        // Opens the first class so the students are visible at
                                        // once; showOneExpList keeps any other group closed.
                                        groupExpListView.expandGroup(0, true);
                                }
                                break;

                        case R.id.work_assign_personal://个人
                                resetList();
                                setVisibility(studentsExpListView, workAssignPersonal);
                                checkListNum(userIdsStudentList.size());
                                if (classStudentBeanList != null && !classStudentBeanList.isEmpty()) {
                                        studentsExpListView.expandGroup(0, true);
                                }
                                break;
                        default:
                                break;
                }
        }

        /**
         * Fills assignPapersToClass and returns true only when at least one class, an end date, a
         * paper name, a paper id, a paper type and a non-zero suggested time are set. When a check fails it
         * shows that error and returns false.
         */
        private boolean checkClassData() {
                // Stays false unless the innermost branch is reached, so any failed check returns
                // false after showing its message.
                boolean isStartSubmit = false;
                if (assignObjBeanList == null || assignObjBeanList.isEmpty()) {
                        hProgress.showErrorWithStatus(getString(R.string.work_assign_class_obj_error));
                } else {
                        if (apiEndDate == null || apiEndDate.isEmpty()) {
                                hProgress.showErrorWithStatus(getString(R.string.work_assign_end_date_error));
                        } else {
                                if (paperName == null || paperName.isEmpty()) {
                                        hProgress.showErrorWithStatus(getString(R.string.work_assign_paper_name_error));
                                } else {
                                        if (paperResId == null || paperResId.isEmpty()) {
                                                hProgress.showErrorWithStatus(getString(R.string.work_assign_paper_resid_error));
                                        } else if (paperType == null || paperType.isEmpty()) {
                                                hProgress.showErrorWithStatus(getString(R.string.work_assign_paper_type_error));
                                        } else {
                                                if (suggestTime == 0) {
                                                        hProgress.showErrorWithStatus(getString(R.string.work_assign_suggest_time_error));
                                                } else {

                                                        // Parses the stored end time, moves it back eight
                                                        // hours and reformats it, e.g. 22:00:00 becomes
                                                        // 14:00:00 on the same day and 05:00:00 becomes
                                                        // 21:00:00 on the day before.
                                                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                                                        Date d = null;
                                                        // 提交用的截止时间（减8小时），不改动本地保存的截止时间
                                                        String deadline = apiEndDate;
                                                        try {
                                                                d = sdf.parse(apiEndDate);
                                                                Calendar cal = Calendar.getInstance();
                                                                cal.setTime(d);
                                                                cal.add(Calendar.HOUR_OF_DAY, -8);
                                                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                                                                deadline = format.format(cal.getTime());
                                                        } catch (ParseException e) {
                                                                // If parsing fails, the unshifted apiEndDate is sent
                                                                // as it is.
                                                                System.out.println(e.getMessage());
                                                        }

                                                        // Only when the paper type's second character is "1"
                                                        // is the static assignId attached; the bean is a
                                                        // reused field, so an id set by an earlier submit
                                                        // stays on it otherwise.
                                                        if (paperType.length() >= 2) {
                                                                String flag = paperType.substring(1, 2);
                                                                if ("1".equals(flag)) {
                                                                        assignPapersToClass.setAssignId(assignId);
                                                                }
                                                        }
                                                        assignPapersToClass.setUserId(MyApplication.getUUID());
                                                        // The selected-class list itself is stored in the
                                                        // bean, so later grid taps change what the bean
                                                        // holds.
                                                        assignPapersToClass.setAssignObj(assignObjBeanList);
                                                        assignPapersToClass.setDeadline(deadline);
                                                        assignPapersToClass.setPaperName(paperName);
                                                        assignPapersToClass.setPaperResId(paperResId);
                                                        assignPapersToClass.setPaperType(paperType);
                                                        assignPapersToClass.setTestTime(suggestTime);
                                                        // The score is sent as a string, e.g. 0 for work
                                                        // papers whose PaperInfo has no score.
                                                        assignPapersToClass.setScore(String.valueOf(score));
                                                        isStartSubmit = true;
                                                }
                                        }
                                }
                        }
                }
                return isStartSubmit;
        }

        /**
         * Checks, in order, the locked class id, the end date, the paper name, id and type, the
         * suggested time and the picked students, showing only the first failure; on success it
         * fills assignPapersToGroup, including the eight-hour shifted deadline and a name summary.
         */
        private boolean checkGroupData() {
                boolean isStartSubmit = false;
                // groupClassId is set by the first picked student and cleared when the last one is
                // unpicked, so an empty value means nobody is chosen.
                if (groupClassId == null || groupClassId.isEmpty()) {
                        hProgress.showErrorWithStatus(getString(R.string.work_assign_class_obj_error));
                } else {
                        if (apiEndDate == null || apiEndDate.isEmpty()) {
                                hProgress.showErrorWithStatus(getString(R.string.work_assign_end_date_error));
                        } else {
                                if (paperName == null || paperName.isEmpty()) {
                                        hProgress.showErrorWithStatus(getString(R.string.work_assign_paper_name_error));
                                } else {
                                        if (paperResId == null || paperResId.isEmpty()) {
                                                hProgress.showErrorWithStatus(getString(R.string.work_assign_paper_resid_error));
                                        } else {
                                                if (paperType == null || paperType.isEmpty()) {
                                                        hProgress.showErrorWithStatus(getString(R.string.work_assign_paper_type_error));
                                                } else {
                                                        if (suggestTime == 0) {
                                                                hProgress.showErrorWithStatus(getString(R.string.work_assign_suggest_time_error));
                                                        } else {
                                                                if (userIdsGroupList == null || userIdsGroupList.isEmpty()) {
                                                                        hProgress.showErrorWithStatus(getString(R.string.work_assign_group_obj_error));
                                                                } else {
                                                                        // Same shift as in checkClassData: the submitted
                                                                        // deadline is eight hours earlier than the stored
                                                                        // one, and the field itself is untouched.
                                                                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                                                                        Date d = null;
                                                                        // 提交用的截止时间（减8小时），不改动本地保存的截止时间
                                                                        String deadline = apiEndDate;
                                                                        try {
                                                                                d = sdf.parse(apiEndDate);
                                                                                Calendar cal = Calendar.getInstance();
                                                                                cal.setTime(d);
                                                                                cal.add(Calendar.HOUR_OF_DAY, -8);
                                                                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                                                                                deadline = format.format(cal.getTime());
                                                                        } catch (ParseException e) {
                                                                                System.out.println(e.getMessage());
                                                                        }
                                                                        assignPapersToGroup.setUserId(MyApplication.getUUID());
                                                                        assignPapersToGroup.setScore(String.valueOf(score));
                                                                        // Marks the request as a group assignment;
                                                                        // checkStudentData sends "user" through the same
                                                                        // bean type.
                                                                        assignPapersToGroup.setObjType("group");
                                                                        assignPapersToGroup.setClassId(groupClassId);
                                                                        assignPapersToGroup.setDeadline(deadline);
                                                                        assignPapersToGroup.setPaperName(paperName);
                                                                        assignPapersToGroup.setPaperResId(paperResId);
                                                                        assignPapersToGroup.setPaperType(paperType);
                                                                        assignPapersToGroup.setTestTime(suggestTime);
                                                                        assignPapersToGroup.setUserIds(userIdsGroupList);

                                                                        // Looks up the display name of the locked class; if
                                                                        // several entries share the id, the last one wins,
                                                                        // and if none match the summary starts with a space.
                                                                        String className = "";
                                                                        for (int i = 0; i < classGroupBeanList.size(); i++) {
                                                                                if (groupClassId.equals(classGroupBeanList.get(i).getCalssId())) {
                                                                                        className = classGroupBeanList.get(i).getCalssName();
                                                                                }
                                                                        }
                                                                        // Builds the summary from the first names in pick
                                                                        // order: one pick gives the class name, a space and
                                                                        // that name; two picks join both names with "、";
                                                                        // three or more show the first two followed by "等".
                                                                        if (userIdsGroupList.size() == 1) {
                                                                                objNames = className + " " + userNamesGroupList.get(0);
                                                                        } else if (userIdsGroupList.size() == 2) {
                                                                                objNames = className + " " + userNamesGroupList.get(0) + "、" + userNamesGroupList.get(1);
                                                                        } else if (userIdsGroupList.size() > 2) {
                                                                                objNames = className + " " + userNamesGroupList.get(0) + "、" + userNamesGroupList.get(1) + "等";
                                                                        }

                                                                        if (objNames == null || objNames.isEmpty()) {
                                                                                hProgress.showErrorWithStatus(getString(R.string.work_assign_object_error));
                                                                        } else {
                                                                                // Summaries longer than 32 characters are cut to
                                                                                // their first 32.
                                                                                if (objNames.length() > 32) {
                                                                                        objNames = objNames.substring(0, 32);
                                                                                }
                                                                                assignPapersToGroup.setObjNames(objNames);
                                                                                isStartSubmit = true;
                                                                        }
                                                                }
                                                        }
                                                }
                                        }
                                }
                        }
                }

                return isStartSubmit;
        }

        /**
         * Same sequence as checkGroupData but over the individual-pick lists, with objType "user";
         * an empty pick list reports the same string as in group mode.
         */
        private boolean checkStudentData() {
                boolean isStartSubmit = false;
                // studentClassId comes from the first picked student and is cleared when the last
                // one is unpicked.
                if (studentClassId == null || studentClassId.isEmpty()) {
                        hProgress.showErrorWithStatus(getString(R.string.work_assign_class_obj_error));
                } else {
                        if (apiEndDate == null || apiEndDate.isEmpty()) {
                                hProgress.showErrorWithStatus(getString(R.string.work_assign_end_date_error));
                        } else {
                                if (paperName == null || paperName.isEmpty()) {
                                        hProgress.showErrorWithStatus(getString(R.string.work_assign_paper_name_error));
                                } else {
                                        if (paperResId == null || paperResId.isEmpty()) {
                                                hProgress.showErrorWithStatus(getString(R.string.work_assign_paper_resid_error));
                                        } else {
                                                if (paperType == null || paperType.isEmpty()) {
                                                        hProgress.showErrorWithStatus(getString(R.string.work_assign_paper_type_error));
                                                } else {
                                                        if (suggestTime == 0) {
                                                                hProgress.showErrorWithStatus(getString(R.string.work_assign_suggest_time_error));
                                                        } else {
                                                                if (userIdsStudentList == null || userIdsStudentList.isEmpty()) {
                                                                        hProgress.showErrorWithStatus(getString(R.string.work_assign_group_obj_error));
                                                                } else {
                                                                        // Same eight-hour shift of a copy of apiEndDate as
                                                                        // in the other two checks.
                                                                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                                                                        Date d = null;
                                                                        // 提交用的截止时间（减8小时），不改动本地保存的截止时间
                                                                        String deadline = apiEndDate;
                                                                        try {
                                                                                d = sdf.parse(apiEndDate);
                                                                                Calendar cal = Calendar.getInstance();
                                                                                cal.setTime(d);
                                                                                cal.add(Calendar.HOUR_OF_DAY, -8);
                                                                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                                                                                deadline = format.format(cal.getTime());
                                                                        } catch (ParseException e) {
                                                                                System.out.println(e.getMessage());
                                                                        }
                                                                        assignPapersToStudent.setUserId(MyApplication.getUUID());
                                                                        assignPapersToStudent.setScore(String.valueOf(score));
                                                                        // "user" distinguishes individual picks from the
                                                                        // "group" requests sent through the same presenter
                                                                        // method.
                                                                        assignPapersToStudent.setObjType("user");
                                                                        assignPapersToStudent.setClassId(studentClassId);
                                                                        assignPapersToStudent.setDeadline(deadline);
                                                                        assignPapersToStudent.setPaperName(paperName);
                                                                        assignPapersToStudent.setPaperResId(paperResId);
                                                                        assignPapersToStudent.setPaperType(paperType);
                                                                        assignPapersToStudent.setTestTime(suggestTime);
                                                                        assignPapersToStudent.setUserIds(userIdsStudentList);

                                                                        //获取班级名称
                                                                        String className = "";
                                                                        // Finds the class name for the locked class id; the
                                                                        // last matching entry wins.
                                                                        for (int i = 0; i < classStudentBeanList.size(); i++) {
                                                                                if (studentClassId.equals(classStudentBeanList.get(i).getCalssId())) {
                                                                                        className = classStudentBeanList.get(i).getCalssName();
                                                                                }
                                                                        }
                                                                        // Same summary rule as group mode, e.g. three picks
                                                                        // give the class name and the first two names joined
                                                                        // by "、", then "等".
                                                                        if (userIdsStudentList.size() == 1) {
                                                                                objNames = className + " " + userNamesStudentList.get(0);
                                                                        } else if (userIdsStudentList.size() == 2) {
                                                                                objNames = className + " " + userNamesStudentList.get(0) + "、" + userNamesStudentList.get(1);
                                                                        } else if (userIdsStudentList.size() > 2) {
                                                                                objNames = className + " " + userNamesStudentList.get(0) + "、" + userNamesStudentList.get(1) + "等";
                                                                        }

                                                                        if (objNames == null || objNames.isEmpty()) {
                                                                                hProgress.showErrorWithStatus(getString(R.string.work_assign_object_error));
                                                                        } else {
                                                                                // Capped at 32 characters, like the group summary.
                                                                                if (objNames.length() > 32) {
                                                                                        objNames = objNames.substring(0, 32);
                                                                                }
                                                                                assignPapersToStudent.setObjNames(objNames);
                                                                                isStartSubmit = true;
                                                                        }
                                                                }
                                                        }
                                                }
                                        }
                                }
                        }
                }
                return isStartSubmit;
        }

        /*********************
         * 对孩子、班级、分组进行布置
         ******************************/

        private void setVisibility(View view1, View view2) {
                // Hides all three lists and unselects all three tab buttons first, then shows
                // view1 and selects view2; if either argument is null, every list stays hidden.
                classGridView.setVisibility(View.GONE);
                groupExpListView.setVisibility(View.GONE);
                studentsExpListView.setVisibility(View.GONE);
                workAssignClass.setSelected(false);
                workAssignGroup.setSelected(false);
                workAssignPersonal.setSelected(false);
                if (view1 != null && view2 != null) {
                        view1.setVisibility(View.VISIBLE);
                        view2.setSelected(true);
                }
        }

        /**
         * 重置列表
         */
        private void resetList() {
                // Only the list currently shown is cleared, chosen by isShown; every selected flag
                // is reset, its adapter is refreshed and its pick lists are emptied.
                if (classGridView.isShown() && classBeanList.size() != 0) {
                        for (int i = 0; i < classBeanList.size(); i++) {
                                if (classBeanList.get(i).isSelected()) {
                                        classBeanList.get(i).setSelected(false);
                                }
                        }
                        // The class grid has no separate notify call here; setList is what
                        // refreshes it.
                        classAdapter.setList(classBeanList);
                        assignObjBeanList.clear();
                } else if (groupExpListView.isShown() && classGroupBeanList.size() != 0) {
                        for (int i = 0; i < classGroupBeanList.size(); i++) {
                                for (int j = 0; j < classGroupBeanList.get(i).getStudentInfos().size(); j++) {
                                        if (classGroupBeanList.get(i).getStudentInfos().get(j).isSelected()) {
                                                classGroupBeanList.get(i).getStudentInfos().get(j).setSelected(false);
                                        }
                                }
                        }
                        // The cleared flags are pushed to the adapter and redrawn so no cell still
                        // shows as picked.
                        groupExpdListAdapter.setList(classGroupBeanList);
                        groupExpdListAdapter.notifyDataSetChanged();
                        userIdsGroupList.clear();
                        userNamesGroupList.clear();
                        // Clearing the id lifts the one-class lock, so the next pick may come from
                        // any class.
                        groupClassId = "";
                } else if (studentsExpListView.isShown() && classStudentBeanList.size() != 0) {
                        for (int i = 0; i < classStudentBeanList.size(); i++) {
                                for (int j = 0; j < classStudentBeanList.get(i).getStudentInfos().size(); j++) {
                                        if (classStudentBeanList.get(i).getStudentInfos().get(j).isSelected()) {
                                                classStudentBeanList.get(i).getStudentInfos().get(j).setSelected(false);
                                        }
                                }
                        }
                        stuExpdListAdapter.setList(classStudentBeanList);
                        stuExpdListAdapter.notifyDataSetChanged();
                        // Both pick lists are emptied together to keep ids and names aligned.
                        userIdsStudentList.clear();
                        userNamesStudentList.clear();
                        studentClassId = "";
                }
        }

        /**
         * 建议时长
         */
        public void chooseTimeDialog() {
                // Builds 24 choices from 5 to 120 in steps of 5; the list is rebuilt on each open
                // and kept in the field so the listener can map the chosen index back.
                times = new ArrayList<>();
                for (int i = 5; i <= 120; i += 5) {
                        times.add(i + "");
                }
                GetTimeDialog getTimeDialog = new GetTimeDialog(this, times);
                // Index 5 of this list holds "30".
                getTimeDialog.setTimeposition(5);
                getTimeDialog.show();
                // The returned timePos indexes the list built above, e.g. 3 gives 20 minutes, and
                // that value replaces the paper's own duration both on screen and in later
                // submits.
                getTimeDialog.setAddresskListener(new GetTimeDialog.OnTimeCListener() {
                        @Override
                        public void onClick(int timePos) {
                                //设定建议时间
                                suggestTime = Integer.parseInt(times.get(timePos));
                                workAssignSuggestTime.setItemText(suggestTime + getString(R.string.assign_minute));
                        }
                });
        }

        /**
         * 截止日期
         */
        public void chooseEndDateDialog() {
                GetEndDateDialog getEndDateDialog = new GetEndDateDialog(this);
                // The dialog opens on the stored deadline day plus one at 22:00, undoing the
                // stored day-minus-one convention.
                getEndDateDialog.setDate(Integer.parseInt(year), Integer.parseInt(month),
                        Integer.parseInt(day) + 1, 22, 0);
                getEndDateDialog.show();
                getEndDateDialog.setBirthdayListener(new GetEndDateDialog.OnBirthListener() {
                        @Override
                        public void onClick(String rYear, String rMonth, String rDay, String rHour, String rMinute) {
                                year = rYear;
                                month = rMonth;
                                // The dialog returns the real day, so one is subtracted to keep
                                // the stored convention, e.g. "05" is stored as "4" and shown and
                                // sent as 5.
                                day = String.valueOf(Integer.parseInt(rDay) - 1);
                                hour = rHour;
                                minute = rMinute;
                                //设定截止日期
                                workAssignEndDate.setItemText(year + "-" + month + "-" + (Integer.parseInt(day) + 1) + " "
                                        + hour + ":" + minute);
                                // Builds the submitted end time from the picked parts with seconds
                                // fixed at 00, e.g. hour "09" and minute "30" give T09:30:00; the
                                // day is never zero-padded here.
                                apiEndDate = year + "-" + month + "-" + (Integer.parseInt(day) + 1) + "T" + hour + ":" + minute + ":00";
                        }
                });
        }

        /**
         * 获取当前系统时间,转换为需要使用的格式
         */
        public void getLocalDateTime() {
                //格式一 yyyy-MM-dd HH:mm
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                // Reads the current time once; the parts below are cut from its formatted string.
                Date date = new Date();
                localDate = format.format(date);
                //拆分当前系统时间,注意时间长度,如果截取的开始时间值大于字符串长度就会crash
                year = localDate.substring(0, localDate.indexOf("-"));
                month = localDate.substring(localDate.indexOf("-") + 1, localDate.indexOf("-") + 3);
                day = localDate.substring(localDate.indexOf("-") + 4, localDate.indexOf(" "));
                hour = localDate.substring(localDate.indexOf(" ") + 1, localDate.lastIndexOf(":"));
                minute = localDate.substring(localDate.lastIndexOf(":") + 1, localDate.length());

                // If tomorrow runs past the month's end, the deadline moves to the first of the
                // next month by storing day "0"; e.g. today being the 30th of a 30-day month gives
                // 31 > 30.
                if (Integer.parseInt(day) + 1 > calDays(year, month) && Integer.parseInt(month) != 12) {
                        month = String.valueOf(Integer.parseInt(month) + 1);
                        day = "0";
                }
                // December needs the year rolled as well; this cannot also fire after the previous
                // branch, since that one only runs for months other than 12 and leaves day at "0".
                if (Integer.parseInt(day) + 1 > calDays(year, month) && Integer.parseInt(month) == 12) {
                        year = String.valueOf(Integer.parseInt(year) + 1);
                        month = "1";
                        day = "0";
                }
                // The default deadline is tomorrow at 22:00, both on screen and in apiEndDate.
                workAssignEndDate.setItemText(year + "-" + month + "-" + (Integer.parseInt(day) + 1) + " 22:00");
                apiEndDate = year + "-" + month + "-" + (Integer.parseInt(day) + 1) + "T" + "22:00:00";
        }

        /**
         * 根据年份和月份，计算该月的天数
         *
         * @param year  String 表示年份
         * @param month String 表示月份
         */
        public int calDays(String year, String month) {
                // Stays 0 for any month outside 1–12, since no case matches.
                int calDay = 0;
                int iyear = Integer.parseInt(year);
                int imonth = Integer.parseInt(month);

                boolean leayyear = false;
                // A year counts as leap here only when it is divisible by 4 and not by 100.
                if ((iyear % 4 == 0) && (iyear % 100 != 0)) {// 判断是否为闰年
                        leayyear = true;
                }

                for (int i = 1; i <= 12; i++) //按每年 12 个月循环
                {
                        // The month alone picks the length, e.g. "04" gives 30 and "02" gives 29
                        // in a leap year and 28 otherwise.
                        switch (imonth) {
                                case 1:
                                case 3:
                                case 5:
                                case 7:
                                case 8:
                                case 10:
                                case 12:
                                        calDay = 31;
                                        break;
                                case 2:
                                        if (leayyear == true)
                                                calDay = 29;
                                        else
                                                calDay = 28;
                                        break;
                                case 4:
                                case 6:
                                case 9:
                                case 11:
                                        calDay = 30;
                                        break;
                        }
                }
                return calDay;
        }

        /*****************************
         * HTTP回调
         *********************/
        @Override
        public void completed(String path) {

        }

        @Override
        public void start(String path) {
                // Every request shows the header progress bar; the blocking progress dialog
                // appears only for the two submit paths.
                pHeader.showProgressBar();
                switch (path) {
                        // The three list loads only show the header bar, so the screen stays
                        // usable while they load.
                        case "api/teacher/paper/assign/assignindividual":
                        case "api/teacher/paper/assign/assigngroup":
                        case "api/teacher/paper/assign/assignclass":
                                break;
                        case "api/teacher/paper/assign/assignpaperstoclass":
                        case "api/teacher/paper/assign/assignpaperstogroup":
                                showProgress(R.string.work_assign_ing);
                                break;
                        default:
                                break;
                }
        }

        @Override
        public void success(String path, Object object) {
                // Every response clears both the dialog and the header bar before any path is
                // handled.
                dismissDialog();
                pHeader.hideProgressBar();
                switch (path) {
                        case "api/teacher/paper/assign/assignindividual":
                                // The presenter's object is cast to the list type for this path;
                                // the adapter and listeners are set up only for a non-empty list,
                                // so with no data the personal list has no adapter.
                                classStudentBeanList = (List<AssignStudentBean>) object;
                                if (classStudentBeanList!=null&&!classStudentBeanList.isEmpty()) {
                                        stuExpdListAdapter = new WorkAssignStudentExpdListAdapter(WorkAssignActivity.this, classStudentBeanList, WorkAssignActivity.this);
                                        studentsExpListView.setGroupIndicator(null);
                                        studentsExpListView.setAdapter(stuExpdListAdapter);
                                        studentsExpListView.setOnGroupClickListener(this);
                                        studentsExpListView.setOnChildClickListener(this);
                                }
                                break;
                        case "api/teacher/paper/assign/assigngroup":
                                // Same rule for groups: with an empty or null response,
                                // groupExpdListAdapter is never created.
                                classGroupBeanList = (List<AssignGroupBean>) object;
                                if (classGroupBeanList!=null&&!classGroupBeanList.isEmpty()) {
                                        groupExpdListAdapter = new WorkAssignGroupExpdListAdapter(WorkAssignActivity.this, classGroupBeanList, WorkAssignActivity.this);
                                        groupExpListView.setGroupIndicator(null);
                                        groupExpListView.setAdapter(groupExpdListAdapter);
                                        groupExpListView.setOnGroupClickListener(this);
                                        groupExpListView.setOnChildClickListener(this);
                                }
                                break;
                        case "api/teacher/paper/assign/assignclass":
                                // Class data reuses the adapter made in initView instead of
                                // building a new one.
                                classBeanList = (List<AssignClassBean>) object;
                                classAdapter.setList(classBeanList);
                                break;
                        case "api/teacher/paper/assign/assignpaperstoclass":
                        case "api/teacher/paper/assign/assignpaperstogroup":
                                // After a successful submit the success message shows, and the
                                // screen closes 1000 ms later so the message can be read first.
                                hProgress.showSuccessWithStatus(getString(R.string.work_assign_success));
                                handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                                finish();
                                        }
                                }, 1000);
                                break;
                        default:
                                break;
                }

        }

        @Override
        public void error(String path, ApiException e) {
                // When isValidationFailure returns true, nothing here runs, so the dialog and
                // header bar are left as they are; otherwise both are cleared and the exception's
                // message is shown.
                if (!isValidationFailure(e)) {
                        dismissDialog();
                        pHeader.hideProgressBar();
                        hProgress.showErrorWithStatus(e.getMessage());
                        switch (path) {
                                case "api/teacher/paper/assign/assignindividual":
                                case "api/teacher/paper/assign/assigngroup":
                                case "api/teacher/paper/assign/assignclass":
                                        break;
                                case "api/teacher/paper/assign/assignpaperstoclass":
                                case "api/teacher/paper/assign/assignpaperstogroup":
                                        break;
                                default:
                                        break;
                        }
                }
        }

        /**
         * Created with the activity, so it posts to the thread that built it; it is used only for
         * the delayed finish after a successful submit.
         */
        Handler handler = new Handler();

        /**
         * 班级GridView的点击监听
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the class grid routes here; the id check keeps other adapter views out.
                if (R.id.work_assign_gridview_class == parent.getId()) {
                        // 如果班内无孩子则不可布置
                        if (classBeanList.get(position).getStudNum() == 0) {
                                // A class with no students cannot be ticked, and nothing is added
                                // to the selection.
                                TopToast.makeText(WorkAssignActivity.this, "此班级中没有学生，不能布置作业").show();
                        } else {
                                // Toggles the class's selected flag and redraws the grid before
                                // the selection list is updated.
                                boolean isSelect = classBeanList.get(position).isSelected();
                                classBeanList.get(position).setSelected(!isSelect);
                                classAdapter.setList(classBeanList);
                                // A newly ticked class is appended with its id, name and student
                                // count, in the shape the class request expects.
                                if (classBeanList.get(position).isSelected()) {
                                        AssignPapersToClass.AssignObjBean assignObjBean
                                                = new AssignPapersToClass.AssignObjBean();
                                        assignObjBean.setClassId(classBeanList.get(position).getClassId());
                                        assignObjBean.setClassName(classBeanList.get(position).getClassName());
                                        assignObjBean.setStudNum(classBeanList.get(position).getStudNum());
                                        assignObjBeanList.add(assignObjBean);
                                } else {
                                        // Unticking removes the entries whose classId matches the
                                        // tapped class.
                                        for (int i = 0; i < assignObjBeanList.size(); i++) {
                                                if (classBeanList.get(position).getClassId().equals(assignObjBeanList.get(i).getClassId())) {
                                                        assignObjBeanList.remove(i);
                                                }
                                        }
                                }
                                // Submit stays enabled while at least one class is ticked.
                                checkListNum(assignObjBeanList.size());
                        }
                }
        }


        /**
         * 只允许打开一个控件 list
         */
        private void showOneExpList(final  XExpandableListView listView) {
                // Whenever a group expands, every other group of the same list is collapsed, so at
                // most one class is open at a time.
                listView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                        @Override
                        public void onGroupExpand(int groupPosition) {
                                //若打开一个收缩其余的
                                int count = listView.getExpandableListAdapter().getGroupCount();
                                for (int i = 0;i<count;i++){
                                        if(i!=groupPosition)
                                                listView.collapseGroup(i);
                                }
                        }
                });

        }

        /**
         * 班级分组或个人的点击监听
         */
        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // While students are picked in group mode, tapping the header of another class
                // only shows the across-class warning; returning true consumes the click so that
                // group does not toggle.
                if (R.id.work_assign_expdlist_group == parent.getId()) {
                        String parentGroupClassId = classGroupBeanList.get(groupPosition).getCalssId();
                        if (userIdsGroupList!=null&& !userIdsGroupList.isEmpty() && !parentGroupClassId.equals(groupClassId)) {
                                hProgress.showErrorWithStatus(getString(R.string.work_assign_across_class));
                                return true;
                        }
                }
                // The same one-class rule for individual picks, compared against studentClassId.
                if (R.id.work_assign_expdlist_personal == parent.getId()) {
                        String parentStudentClassId = classStudentBeanList.get(groupPosition).getCalssId();
                        if (userIdsStudentList!=null && !userIdsStudentList.isEmpty() && !parentStudentClassId.equals(studentClassId)) {
                                hProgress.showErrorWithStatus(getString(R.string.work_assign_across_class));
                                return true;
                        }
                }
                // false lets the list expand or collapse the group as usual.
                return false;
        }

        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                    int childPosition, long id) {
                // Child clicks are always consumed; student picks arrive through the adapters'
                // callbacks, clickGroupGridView and clickStudentGridView.
                return true;
        }

        /***
         * 分组的回调函数
         */
        @Override
        public void clickGroupGridView(View v, int parentPos, int position) {
                //记录首个所选学生所在班级的classId，用于防止跨班级布置
                String childClassId = classGroupBeanList.get(parentPos).getCalssId();
                // The first pick locks the group mode to this class; onGroupClick then blocks
                // opening other classes until the selection is empty again.
                if (groupClassId == null || "".equals(groupClassId)) {
                        groupClassId = childClassId;
                }

                // Flips the student's flag and redraws the list before updating the pick lists, so
                // the id and name lists follow the new flag.
                boolean isSelect = classGroupBeanList.get(parentPos).getStudentInfos().get(position).isSelected();
                classGroupBeanList.get(parentPos).getStudentInfos().get(position).setSelected(!isSelect);
                groupExpdListAdapter.setList(classGroupBeanList);
                groupExpdListAdapter.notifyDataSetChanged();
                // A new pick appends its id and name at the same index of the two lists.
                if (classGroupBeanList.get(parentPos).getStudentInfos().get(position).isSelected()) {
                        userIdsGroupList.add(classGroupBeanList.get(parentPos).getStudentInfos().get(position).getUserId());
                        userNamesGroupList.add(classGroupBeanList.get(parentPos).getStudentInfos().get(position).getUserName());
                } else {
                        // An unpick removes the matching id and the name at the same index, which
                        // keeps the two lists aligned.
                        for (int i = 0; i < userIdsGroupList.size(); i++) {
                                if (classGroupBeanList.get(parentPos).getStudentInfos().get(position).getUserId().equals(userIdsGroupList.get(i))) {
                                        userIdsGroupList.remove(i);
                                        userNamesGroupList.remove(i);
                                }
                                // Once no picks remain, the class lock is lifted so another class
                                // can be chosen.
                                if (userIdsGroupList.isEmpty()) {
                                        groupClassId = "";
                                }
                        }
                }
                // Submit stays enabled only while group picks remain.
                checkListNum(userIdsGroupList.size());
        }

        /**
         * 个人的回调函数
         */
        @Override
        public void clickStudentGridView(View v, int parentPos, int position) {
                //记录首个所选学生所在班级的classId，用于防止跨班级布置
                String childClassId = classStudentBeanList.get(parentPos).getCalssId();
                // Same lock as in group mode: the first individual pick fixes the class that the
                // request is sent for.
                if (studentClassId == null || "".equals(studentClassId)) {
                        studentClassId = childClassId;
                }

                // Toggles the student's selected flag and redraws the list before the pick lists
                // are updated.
                boolean isSelect = classStudentBeanList.get(parentPos).getStudentInfos().get(position).isSelected();
                classStudentBeanList.get(parentPos).getStudentInfos().get(position).setSelected(!isSelect);
                stuExpdListAdapter.setList(classStudentBeanList);
                stuExpdListAdapter.notifyDataSetChanged();
                if (classStudentBeanList.get(parentPos).getStudentInfos().get(position).isSelected()) {
                        userIdsStudentList.add(classStudentBeanList.get(parentPos).getStudentInfos().get(position).getUserId());
                        userNamesStudentList.add(classStudentBeanList.get(parentPos).getStudentInfos().get(position).getUserName());
                        // At most 20 students: a 21st pick is removed again at index 20, which is
                        // the entry just appended, its flag is cleared and the list redrawn, so
                        // the count stays at 20.
                        if (20 < userIdsStudentList.size()) {
                                hProgress.showInfoWithStatus("已达到选择人数上限");
                                userIdsStudentList.remove(20);
                                userNamesStudentList.remove(20);
                                classStudentBeanList.get(parentPos).getStudentInfos().get(position).setSelected(false);
                                stuExpdListAdapter.setList(classStudentBeanList);
                                stuExpdListAdapter.notifyDataSetChanged();
                        }
                } else {
                        // Unpicking removes the matching id and the name at the same index from
                        // both lists.
                        for (int i = 0; i < userIdsStudentList.size(); i++) {
                                if (classStudentBeanList.get(parentPos).getStudentInfos().get(position).getUserId().equals(userIdsStudentList.get(i))) {
                                        userIdsStudentList.remove(i);
                                        userNamesStudentList.remove(i);
                                }
                                // With no picks left, studentClassId is cleared so any class may
                                // be picked next.
                                if (userIdsStudentList.isEmpty()) {
                                        studentClassId = "";
                                }
                        }
                }
                checkListNum(userIdsStudentList.size());
        }

        private void checkListNum(int listNum) {
                // Submit is enabled exactly when the count is non-zero; callers pass list sizes,
                // so the count is never negative.
                if (listNum == 0) {
                        workAssignSubmit.setEnabled(false);
                } else {
                        workAssignSubmit.setEnabled(true);
                }
        }

}
