/*
 * Lets a teacher pick a school: it first settles a region, then loads that region's schools into
 * an alphabetised, searchable list and returns the updated TeacherBaseInfo as the activity result.
 * When the passed-in info has no school id, a location fix (or a failed fix) triggers an area-tree
 * request, whose reply opens a region dialog, and the chosen region triggers the school request.
 * Otherwise the school request is made at once from the info's stored ids. Presenter replies
 * arrive in start, success and error, keyed by URL. The region fields, the raw server list and the
 * sorted display list are shared by these callbacks, the search filter and the item click handler.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.app.MyApplication;
import cn.dorsavex.app.teacher.bean.AreaAllBean;
import cn.dorsavex.app.teacher.bean.GetSchoolBean;
import cn.dorsavex.app.teacher.bean.TeacherBaseInfo;
import cn.dorsavex.app.teacher.ui.activity.custom.GetAreaDialog;
import cn.dorsavex.app.teacher.ui.activity.item_my.sortlistview.CharacterParser;
import cn.dorsavex.app.teacher.ui.activity.item_my.sortlistview.PinyinComparator;
import cn.dorsavex.app.teacher.ui.activity.item_my.sortlistview.SideBar;
import cn.dorsavex.app.teacher.ui.activity.item_my.sortlistview.SortAdapter;
import cn.dorsavex.app.teacher.ui.base.BaseActivity;
import cn.dorsavex.app.teacher.ui.contract.AppInitContract;
import cn.dorsavex.app.teacher.ui.presenter.AppInitPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlbase.utils.LogUtils;
import cn.dorsavex.hlview.dialogs.TopToast;
import cn.dorsavex.hlview.dialogs.alertview.OnItemClickListener;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChooseSchoolActivity extends BaseActivity implements AppInitContract.View, View.OnClickListener, OnItemClickListener {
    /**
     * Comes from the "bean" extra and must be non-null, since onCreate reads it right away; it is
     * edited in place and sent back as the result.
     */
    private TeacherBaseInfo teacherBaseInfo;
    @BindView(R.id.cj_left_img)
    ImageView cjLeftImg;
    @BindView(R.id.cj_input)
    EditText cjInput;
    @BindView(R.id.cj_opr)
    ImageView cjOpr;
    @BindView(R.id.cs_location_img)
    ImageView csLocationImg;
    @BindView(R.id.cs_location_text)
    TextView csLocationText;
    @BindView(R.id.sidebar_dialog)
    TextView sidebarDialog;
    @BindView(R.id.school_list)
    ListView schoolList;
    @BindView(R.id.sidebar)
    SideBar sideBar;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;

    private CharacterParser characterParser;
    /**
     * Display copies built by filledData that hold only a name and a sort letter; the ids stay in
     * getSchoolBeanList.
     */
    private List<GetSchoolBean> SourceDateList = new ArrayList<>();
    private PinyinComparator pinyinComparator;
    private SortAdapter adapter;
    private AppInitPresenter mPresenter;
    private AreaAllBean areaAllBean;
    /**
     * Set only by the area dialog; while these stay null, a list click leaves the info's region
     * fields unchanged.
     */
    private AreaAllBean.ChildBeanXX province;
    private AreaAllBean.ChildBeanXX.ChildBeanX city;
    private AreaAllBean.ChildBeanXX.ChildBeanX.ChildBean county;
    private String permissionInfo;
    /**
     * Request code that onRequestPermissionsResult matches to recognise this activity's own
     * permission request.
     */
    private final int SDK_PERMISSION_REQUEST = 127;
    /**
     * Region names come from the location fix, the stored info or the dialog, and are passed to
     * the dialog as its starting selection.
     */
    public String provinceStr = "";
    public String cityStr = "";
    public String distictStr = "";
    private GetSchoolBean getSchoolBean;
    /**
     * Raw server reply carrying the ids; item clicks look up the chosen name here.
     */
    private List<GetSchoolBean> getSchoolBeanList;

    /**
     * Built with the no-argument constructor while the activity is being created, so it posts to
     * that thread's looper; the label update and area request therefore run on the UI thread even
     * when triggered from the location callback. The message's what value is never read.
     */
    private Handler getAreaHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            csLocationText.setText(cityStr + distictStr);
            // The area reply handled in success opens the region dialog.
            mPresenter.getArea("100000");
        }
    };
    /**
     * Makes sure only the first usable fix, or the first failure, starts the region flow; later
     * location callbacks do nothing.
     */
    boolean isLocationed = false;
    private BDLocationListener mBDLocationListener = new BDLocationListener() {

        /**
         * 定位请求回调函数
         * @param location 定位结果
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (null != location && location.getLocType() != BDLocation.TypeServerError) {
                LogUtils.e("ChooseSchool","location:" + provinceStr +cityStr+ distictStr);
                // Acts only while no school is chosen; a fix with an empty province leaves
                // isLocationed false, so a later fix can still start the flow.
                if(teacherBaseInfo.getSchoolId() == null && !isLocationed){
                    provinceStr = location.getProvince()!=null?location.getProvince():"";
                    cityStr = location.getCity()!=null?location.getCity():"";
                    distictStr =  location.getDistrict()!=null?location.getDistrict():"";
                    if(!provinceStr.isEmpty()){
                        isLocationed=true;
                        getAreaHandler.sendEmptyMessage(1);
                    }
                }
            }else {
                LogUtils.e("ChooseSchool","location failed");
                // On failure the dialog is still opened, only without a located region to
                // preselect.
                if(!isLocationed){
                    isLocationed = true;
                    TopToast.makeText(getApplication(),"未开启位置服务，需要您选择地区").show();
                    getAreaHandler.sendEmptyMessage(1);
                }
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_school);
        ButterKnife.bind(this);
        getPersimmions();
        // The listener is registered before initBaiDuLoc starts the service, so the first fix is
        // not missed.
        MyApplication.getInstance().locationService.registerListener(mBDLocationListener);
        mPresenter = new AppInitPresenter(this);
        // Must be read before the branch below, which dereferences it.
        teacherBaseInfo = (TeacherBaseInfo) getIntent().getSerializableExtra("bean");

        cjInput.setHint(getString(R.string.text_input_school));
        cjInput.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        cjInput.setPadding((int) getResources().getDimension(R.dimen.activity_horizontal_margin), 0, 0, 0);
        cjInput.setInputType(InputType.TYPE_CLASS_TEXT);

        // Without a stored school the region comes from the location flow; with one, the stored
        // names seed a later dialog and the stored ids load schools immediately.
        if (teacherBaseInfo.getSchoolId() == null) {
            initBaiDuLoc();
        } else {
            provinceStr = teacherBaseInfo.getProvinceName();
            cityStr = teacherBaseInfo.getCityName();
            distictStr = teacherBaseInfo.getCountyName();
            csLocationText.setText(teacherBaseInfo.getCityName() + " " + teacherBaseInfo.getCountyName());
            mPresenter.getSchool(teacherBaseInfo.getProvinceId(), teacherBaseInfo.getCityId(), teacherBaseInfo.getCountyId());
        }
        initViews();
    }

    private void initBaiDuLoc() {

        csLocationText.setText("选择城市");
        MyApplication.getInstance().locationService.start();
    }

    @TargetApi(23)
    private void getPersimmions() {
        // Runtime permission checks apply only from API 23 onward; earlier devices skip the
        // request entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> permissions = new ArrayList<String>();
            // 定位精确位置
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            // 读写权限
            if (addPermission(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionInfo += "Manifest.permission.WRITE_EXTERNAL_STORAGE Deny \n";
            }
            // 读取电话状态权限
            if (addPermission(permissions, Manifest.permission.READ_PHONE_STATE)) {
                permissionInfo += "Manifest.permission.READ_PHONE_STATE Deny \n";
            }
            if (permissions.size() > 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), SDK_PERMISSION_REQUEST);
            }
        }
    }

    @TargetApi(23)
    private boolean addPermission(ArrayList<String> permissionsList, String permission) {
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) { // 如果应用没有获得对应权限,则添加到列表中,准备批量申请
            if (shouldShowRequestPermissionRationale(permission)) {
                return true;
            } else {
                permissionsList.add(permission);
                return false;
            }

        } else {
            return true;
        }
    }

    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case SDK_PERMISSION_REQUEST:
                // Each granted entry calls start again, so granting both location permissions
                // calls start twice; each denied entry shows its own toast.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        MyApplication.getInstance().locationService.start();
                    } else {
                        Toast.makeText(this, "未允许获取地理位置！", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    private void initViews() {
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        // An empty adapter until the first school list arrives, so the side bar and the filter
        // have one to read.
        adapter = new SortAdapter(this, SourceDateList);
        sideBar.setTextView(sidebarDialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Reads the adapter field at touch time, so after success swaps in a new adapter
                // the side bar follows it; -1 means no entry starts with that letter.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    schoolList.setSelection(position);
                }
            }
        });

        schoolList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The region is copied only after the dialog was used; when the info arrived with
                // a school and no dialog was shown, its stored region stays.
                if (province != null && city != null && county != null) {
                    teacherBaseInfo.setProvinceId(province.getId());
                    teacherBaseInfo.setProvinceName(province.getName());

                    teacherBaseInfo.setCityId(city.getId());
                    teacherBaseInfo.setCityName(city.getName());
                    teacherBaseInfo.setCountyId(county.getId());
                    teacherBaseInfo.setCountyName(county.getName());
                }

                // Display beans have no ids, so the id is found by matching the name in the raw
                // list. For duplicate names the first match wins, and with no match the previous
                // school id is kept.
                if (getSchoolBeanList != null && !getSchoolBeanList.isEmpty()) {
                    for (int i = 0; i < getSchoolBeanList.size(); i++) {
                        getSchoolBean = getSchoolBeanList.get(i);
                        if (getSchoolBean.getSchoolName().equals(adapter.getItem(position).getSchoolName())) {
                            teacherBaseInfo.setSchoolId(getSchoolBean.getId());
                            break;
                        }
                    }
                }
                // The name is taken from the adapter's current list, which may be filtered, so the
                // position matches the row that was tapped.
                teacherBaseInfo.setSchoolName(adapter.getItem(position).getSchoolName());
                Intent intent = new Intent(ChooseSchoolActivity.this, PersonalInfoActivity.class);
                intent.putExtra("bean", teacherBaseInfo);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        cjInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change refilters. Clearing the box shows the whole list again.
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Wraps each name in a new bean and keys it by the first letter of its pinyin, upper-cased; a
     * name whose pinyin starts with "b" gets "B", and one starting with a digit or symbol gets
     * "#".
     */
    private List<GetSchoolBean> filledData(String[] date) {
        List<GetSchoolBean> mSortList = new ArrayList<>();

        for (int i = 0; i < date.length; i++) {
            GetSchoolBean getSchoolBean = new GetSchoolBean();
            getSchoolBean.setSchoolName(date[i]);
            //汉字转换成拼音
            String pinyin = characterParser.getSelling(date[i]);
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                getSchoolBean.setSortLetters(sortString.toUpperCase());
            } else {
                getSchoolBean.setSortLetters("#");
            }
            mSortList.add(getSchoolBean);
        }
        return mSortList;
    }

    private void filterData(String filterStr) {
        List<GetSchoolBean> filterDateList = new ArrayList<>();

        // An empty filter shows the whole list; since filterDateList is SourceDateList itself
        // here, the source is re-sorted in place.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = SourceDateList;
            emptyView.setVisibility(View.INVISIBLE);
            Collections.sort(filterDateList, pinyinComparator);
            adapter.updateListView(filterDateList);
        } else {
            filterDateList.clear();
            for (GetSchoolBean GetSchoolBean : SourceDateList) {
                String name = GetSchoolBean.getSchoolName();
                // A school matches when its name contains the typed text or its pinyin starts with
                // it, so typing "bei" matches names whose pinyin begins with "bei".
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(GetSchoolBean);
                }
            }
            // 根据a-z进行排序
            if (filterDateList != null && !filterDateList.isEmpty()) {
                emptyView.setVisibility(View.INVISIBLE);
                Collections.sort(filterDateList, pinyinComparator);
                adapter.updateListView(filterDateList);
            } else {
                // With no match, only the empty view is changed.
                emptyView.setVisibility(View.VISIBLE);
            }

        }
    }

    @OnClick({R.id.cs_location_img, R.id.cs_location_text, R.id.cj_opr, R.id.cj_left_img, R.id.cj_input})
    @Override
    public void onClick(View view) {
        // cj_opr and cj_input are bound to this handler but have no case, so clicks on them do
        // nothing.
        switch (view.getId()) {
            case R.id.cs_location_img:
            case R.id.cs_location_text:
                // Fetches the area tree again to reopen the region dialog; clearing the text also
                // runs filterData("") through the text watcher.
                mPresenter.getArea("100000");
                cjInput.setText("");
                emptyView.setVisibility(View.INVISIBLE);
                break;
            case R.id.cj_left_img:
                finish();
                break;
        }
    }

    /**
     * Opens a dialog over areaAllBean, preselected from the current names. Cancel closes the whole
     * activity without setting a result. A choice resolves the three indices down the tree,
     * province then city then county, stores those nodes and names, and requests that county's
     * schools.
     */
    public void chooseAreaDialog() {
        GetAreaDialog getAreaDialog = new GetAreaDialog(this, areaAllBean, provinceStr, cityStr, distictStr);
        getAreaDialog.show();
        getAreaDialog.setAddresskListener(new GetAreaDialog.OnAddressCListener() {
            @Override
            public void onClick(boolean isCancel, int provinceIndex, int cityIndex, int areaIndex) {

                if (isCancel) {
                    finish();
                } else {
                    province = areaAllBean.getChild().get(provinceIndex);
                    city = province.getChild().get(cityIndex);
                    county = city.getChild().get(areaIndex);
                    csLocationText.setText(city.getName() + " " + county.getName());
                    provinceStr = province.getName();
                    cityStr = city.getName();
                    distictStr = county.getName();
                    csLocationText.setText(cityStr + distictStr);
                    LogUtils.e("ChooseSchool","click:" + provinceStr +cityStr+ distictStr);
                    LogUtils.d("location---------", "province.getId():" + province.getId() + "，city.getId()：" + city.getId() + "，county.getId()：" + county.getId());
                    mPresenter.getSchool(province.getId(), city.getId(), county.getId());
                }
            }
        });
    }


    @Override
    public void onItemClick(Object o, int position) {

    }

    @Override
    public void start(String url) {
        // Shows a progress message for the two known requests; any other URL shows none.
        switch (url) {
            case "api/common/area":
                showProgress(R.string.area_getting);
                break;
            case "api/common/school":
                showProgress(R.string.school_getting);
                break;
        }
    }

    @Override
    public void success(String url, Object t) {
        dismissDialog();
        switch (url) {
            case "api/common/area":
                List<AreaAllBean> areaBeanList = (List<AreaAllBean>) t;
                if (areaBeanList != null && !areaBeanList.isEmpty()) {
                    // Only the first tree element is used as the root; a null or empty reply opens
                    // no dialog.
                    areaAllBean = areaBeanList.get(0);
                    chooseAreaDialog();
                }
                break;
            case "api/common/school":
                getSchoolBeanList = (List<GetSchoolBean>) t;
                // Names are collected in server order, turned into display beans by filledData and
                // then sorted by pinyin.
                String[] schoolNameList = new String[getSchoolBeanList.size()];
                for (int i = 0; i < getSchoolBeanList.size(); i++) {
                    getSchoolBean = getSchoolBeanList.get(i);
                    schoolNameList[i] = getSchoolBean.getSchoolName();
                }
                SourceDateList = filledData(schoolNameList);
                Collections.sort(SourceDateList, pinyinComparator);
                // Replaces the placeholder adapter from initViews; the side bar and click
                // listeners read the field, so they use this one from now on.
                adapter = new SortAdapter(this, SourceDateList);
                schoolList.setAdapter(adapter);
                // An empty reply still installs an empty adapter before the toast is shown.
                if (getSchoolBeanList == null || getSchoolBeanList.isEmpty()) {
                    TopToast.makeText(this, getString(R.string.text_no_school)).show();
                }
                break;
        }
    }

    @Override
    public void completed(String url) {

    }

    @Override
    public void error(String url, ApiException e) {
        // Only non-validation errors dismiss the progress dialog and show the message; for
        // validation failures nothing here runs.
        if (!isValidationFailure(e)) {
            dismissDialog();
            hProgress.showErrorWithStatus(e.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops location callbacks from reaching the finished activity, and stopping
        // ends the shared service's updates.
        if (MyApplication.getInstance().locationService != null) {
            MyApplication.getInstance().locationService.unregisterListener(mBDLocationListener);
            MyApplication.getInstance().locationService.stop();
        }
    }
}
