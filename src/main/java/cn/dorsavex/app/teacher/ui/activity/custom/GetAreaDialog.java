/*
 * Shows a dialog with three linked wheels that pick a province, a city in it and a county in that
 * city from an AreaAllBean tree. initView turns optional start strings into indices. refreshWheel
 * rebuilds each wheel's list and adapter from the three indices. Change and scroll callbacks
 * update the indices, and a user scroll on a higher wheel resets the lower ones to their first
 * entry. Confirm and cancel pass the indices to OnAddressCListener and dismiss the dialog.
 */
package cn.dorsavex.app.teacher.ui.activity.custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.bean.AreaAllBean;
import cn.dorsavex.hlbase.utils.LogUtils;
import cn.dorsavex.hlview.widget.wheelview.adapters.AbstractWheelTextAdapter;
import cn.dorsavex.hlview.widget.wheelview.views.OnWheelChangedListener;
import cn.dorsavex.hlview.widget.wheelview.views.OnWheelScrollListener;
import cn.dorsavex.hlview.widget.wheelview.views.WheelView;

import java.util.ArrayList;
import java.util.List;

public class GetAreaDialog extends Dialog implements OnWheelScrollListener, OnWheelChangedListener {
    private Context context;
    private OnAddressCListener onAddressCListener;

    @BindView(R.id.btn_myinfo_sure)
    TextView btnSure;
    @BindView(R.id.btn_myinfo_cancel)
    TextView btnCancel;
    @BindView(R.id.wv_address_province)
    WheelView wvProvince; //省
    @BindView(R.id.wv_address_city)
    WheelView wvCitys; //市
    @BindView(R.id.wv_address_area)
    WheelView wvCounty; //县
    @BindView(R.id.ly_myinfo_changeaddress_child)
    LinearLayout lyChangeAddressChild;
    @BindView(R.id.ly_myinfo_changeaddress)
    LinearLayout lyChangeAddress;

    /**
     * The three adapters are replaced with new ones on every refreshWheel call.
     */
    private AddressTextAdapter areaAdapter;//县的滚轮
    private PAddressTextAdapter provinceAdapter;//省的滚轮
    private CAddressTextAdapter cityAdapter;

    /**
     * Lists from the area tree: citys and countys are reassigned to the children of the selected
     * province and city.
     */
    private List<AreaAllBean.ChildBeanXX> provinces = new ArrayList<>();
    private List<AreaAllBean.ChildBeanXX.ChildBeanX> citys = new ArrayList<>();
    private List<AreaAllBean.ChildBeanXX.ChildBeanX.ChildBean> countys = new ArrayList<>();

    private AreaAllBean areaAllBean;
    /**
     * Indices into provinces, citys and countys; these are what the listener receives.
     */
    private int provinceCurrentPostion = 0;
    private int cityCurrentPostion = 0;
    private int counryCurrentPostion = 0;
    /**
     * Text sizes for the selected row (maxsize) and all other rows (minsize), used by the adapters
     * and setTextviewSize.
     */
    private int maxsize = 20;
    private int minsize = 12;
    /**
     * Rows visible at once on each wheel.
     */
    private int provDisplay = 7;
    private int cityDisplay = 7;
    private int areaDisplay = 7;

    /**
     * Start values; an empty string leaves that wheel at index 0. Only initView reads them.
     */
    public String provinceStr = "";
    public String cityStr = "";
    public String distictStr = "";
    /**
     * True only between scroll start and scroll finish, so onChanged can tell a user scroll from
     * other position changes.
     */
    boolean isRefresh = false;


    /**
     * With no start strings all three wheels begin at index 0.
     */
    public GetAreaDialog(Context context, AreaAllBean areaAllBean) {
        super(context, R.style.ShareDialog);
        this.context = context;
        this.areaAllBean = areaAllBean;
    }

    public GetAreaDialog(Context context, AreaAllBean areaAllBean, String provinceStr, String cityStr, String distictStr) {
        super(context, R.style.ShareDialog);
        this.context = context;
        this.areaAllBean = areaAllBean;
        this.provinceStr = provinceStr;
        this.cityStr = cityStr;
        this.distictStr = distictStr;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_myinfo_changeaddress);

        // Binding must come before initView, which registers listeners on the bound wheels.
        ButterKnife.bind(this);
        initView();
        refreshWheel();
    }


    /**
     * Matches by containment: the start string must contain the entry's name, so "North Province"
     * matches an entry named "North"; the first match in list order wins and no match leaves 0.
     * Each province needs at least one city and each city one county, else get() throws
     * IndexOutOfBoundsException.
     */
    private void initView() {

        //初始位置处理
        LogUtils.e("ChooseSchool", "dialog:" + provinceStr + cityStr + distictStr);
        provinces = areaAllBean.getChild();
        if (!provinceStr.isEmpty()) {
            for (int i = 0; i < provinces.size(); i++) {
                String province = provinces.get(i).getName();
                if (provinceStr.contains(province)) {
                    provinceCurrentPostion = i;
                    LogUtils.e("ChooseSchool", "dialog:" + provinceStr + ":" + province + "=" + provinceStr.contains(province) + "/provinceCurrentPostion:" + provinceCurrentPostion);
                    break;
                }
            }
        }
        // City search runs only within the chosen province's children, and county search within
        // the chosen city's.
        citys = provinces.get(provinceCurrentPostion).getChild();
        if (!cityStr.isEmpty()) {
            for (int i = 0; i < citys.size(); i++) {
                String city = citys.get(i).getName();
                if (cityStr.contains(city)) {
                    cityCurrentPostion = i;
                    LogUtils.e("ChooseSchool", "dialog:" + cityStr + ":" + city + "=" + cityStr.contains(city) + "/cityCurrentPostion:" + cityCurrentPostion);
                    break;
                }
            }
        }
        countys = citys.get(cityCurrentPostion).getChild();
        if (!distictStr.isEmpty()) {
            for (int i = 0; i < countys.size(); i++) {
                String county = countys.get(i).getName();
                if (distictStr.contains(county)) {
                    counryCurrentPostion = i;
                    LogUtils.e("ChooseSchool", "dialog:" + distictStr + ":" + county + "=" + distictStr.contains(county) + "/counryCurrentPostion:" + counryCurrentPostion);
                    break;
                }
            }
        }


        //滚轮变化动态监听
        wvProvince.addChangingListener(this);
        wvCitys.addChangingListener(this);
        wvCounty.addChangingListener(this);
        //滚轮滚动动态监听
        wvProvince.addScrollingListener(this);
        wvCitys.addScrollingListener(this);
        wvCounty.addScrollingListener(this);

        // With isRefresh false, changes reported before the first user scroll keep the matched
        // city and county indices.
        isRefresh = false;

    }

    /**
     * Derives the child lists from the current indices, then gives each wheel a new adapter and
     * the saved index. Called once on create and after every change.
     */
    private void refreshWheel() {
        citys = provinces.get(provinceCurrentPostion).getChild();
        countys = citys.get(cityCurrentPostion).getChild();


        provinceAdapter = new PAddressTextAdapter(context, provinces, provinceCurrentPostion, maxsize, minsize);
        cityAdapter = new CAddressTextAdapter(context, citys, cityCurrentPostion, maxsize, minsize);
        areaAdapter = new AddressTextAdapter(context, countys, counryCurrentPostion, maxsize, minsize);


        wvProvince.setVisibleItems(provDisplay);
        wvProvince.setViewAdapter(provinceAdapter);
        wvProvince.setCurrentItem(provinceCurrentPostion);

        wvCitys.setVisibleItems(cityDisplay);
        wvCitys.setViewAdapter(cityAdapter);
        wvCitys.setCurrentItem(cityCurrentPostion);

        wvCounty.setVisibleItems(areaDisplay);
        wvCounty.setViewAdapter(areaAdapter);
        wvCounty.setCurrentItem(counryCurrentPostion);
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
        isRefresh = true;
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        // When a scroll ends, the row now selected on that wheel gets the large text size.
        isRefresh = false;
        String currentText = "";
        if (wvProvince == wheel) {
            currentText = (String) provinceAdapter.getItemText(wheel.getCurrentItem());
            setTextviewSize(currentText, provinceAdapter);
        } else if (wvCitys == wheel) {
            currentText = (String) cityAdapter.getItemText(wheel.getCurrentItem());
            setTextviewSize(currentText, cityAdapter);
        } else if (wvCounty == wheel) {
            currentText = (String) areaAdapter.getItemText(wheel.getCurrentItem());
            setTextviewSize(currentText, areaAdapter);
        }
    }


    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        String currentText = null;
        LogUtils.e("ChooseSchool", "dialog:onChanged:" + wheel.getCurrentItem() + ",oldValue:" + oldValue + ",newValue:" + newValue);
        if (wvProvince == wheel) {
            currentText = (String) provinceAdapter.getItemText(wheel.getCurrentItem());
            setTextviewSize(currentText, provinceAdapter);
            provinceCurrentPostion = newValue;

            if (isRefresh) {
                cityCurrentPostion = 0;//重置
                counryCurrentPostion = 0;//重置
            }
            refreshWheel();
        } else if (wvCitys == wheel) {
            currentText = (String) cityAdapter.getItemText(wheel.getCurrentItem());
            setTextviewSize(currentText, cityAdapter);
            cityCurrentPostion = newValue;

            if (isRefresh) {
                counryCurrentPostion = 0;//重置
            }
            refreshWheel();
        } else if (wvCounty == wheel) {
            currentText = (String) areaAdapter.getItemText(wheel.getCurrentItem());
            setTextviewSize(currentText, areaAdapter);
            // The county wheel has no children, so nothing is reset.
            counryCurrentPostion = newValue;
            refreshWheel();
        }
    }

    @OnClick({R.id.btn_myinfo_sure, R.id.btn_myinfo_cancel, R.id.iv_myinfo_sure_ok, R.id.iv_myinfo_cancel, R.id.ly_myinfo_changeaddress, R.id.ly_myinfo_changeaddress_child, R.id.ly_myinfo_changeaddress_root})
    public void onClick(View v) {
        if (v == btnSure) {
            if (onAddressCListener != null) {
                onAddressCListener.onClick(false, provinceCurrentPostion, cityCurrentPostion, counryCurrentPostion);
            }
        } else if (v == btnCancel) {
            if (onAddressCListener != null) {
                onAddressCListener.onClick(true, provinceCurrentPostion, cityCurrentPostion, counryCurrentPostion);
            }
        } else if (v == lyChangeAddressChild) {
            // clicks inside the picker panel keep the dialog open
            return;
        }
        dismiss();
    }

    /**
     * Matches rows by text, not index: every row whose text equals the given item gets maxsize and
     * the rest get minsize, so duplicate names are all enlarged.
     */
    public void setTextviewSize(String curriteItemText, AbstractWheelTextAdapter adapter) {
        ArrayList<View> arrayList = adapter.getTestViews();
        int size = arrayList.size();
        String currentText;
        for (int i = 0; i < size; i++) {
            TextView textvew = (TextView) arrayList.get(i);
            currentText = textvew.getText().toString();
            if (curriteItemText.equals(currentText)) {
                textvew.setTextSize(maxsize);
            } else {
                textvew.setTextSize(minsize);
            }
        }
    }

    //区域
    private class AddressTextAdapter extends AbstractWheelTextAdapter {
        List<AreaAllBean.ChildBeanXX.ChildBeanX.ChildBean> list;

        /**
         * Each row uses item_area, and its text goes into the tempValue view.
         */
        protected AddressTextAdapter(Context context, List<AreaAllBean.ChildBeanXX.ChildBeanX.ChildBean> list, int currentItem,
                                     int maxsize, int minsize) {
            super(context, R.layout.item_area, 0, currentItem, maxsize, minsize);
            this.list = list;
            setItemTextResource(R.id.tempValue);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }

        @Override
        public int getItemsCount() {
            return list.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            // Concatenation turns a null name into the text "null" instead of throwing.
            return list.get(index).getName() + "";
        }
    }

    //城市
    private class CAddressTextAdapter extends AbstractWheelTextAdapter {
        List<AreaAllBean.ChildBeanXX.ChildBeanX> list;

        protected CAddressTextAdapter(Context context, List<AreaAllBean.ChildBeanXX.ChildBeanX> list, int currentItem,
                                      int maxsize, int minsize) {
            super(context, R.layout.item_area, 0, currentItem, maxsize, minsize);
            this.list = list;
            setItemTextResource(R.id.tempValue);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }

        @Override
        public int getItemsCount() {
            return list.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return list.get(index).getName() + "";
        }
    }

    //省
    private class PAddressTextAdapter extends AbstractWheelTextAdapter {
        List<AreaAllBean.ChildBeanXX> list;

        protected PAddressTextAdapter(Context context, List<AreaAllBean.ChildBeanXX> list, int currentItem,
                                      int maxsize, int minsize) {
            super(context, R.layout.item_area, 0, currentItem, maxsize, minsize);
            this.list = list;
            setItemTextResource(R.id.tempValue);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }

        @Override
        public int getItemsCount() {
            return list.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return list.get(index).getName() + "";
        }
    }

    /**
     * The listener is optional; without it confirm and cancel only dismiss.
     */
    public void setAddresskListener(OnAddressCListener onAddressCListener) {
        this.onAddressCListener = onAddressCListener;
    }

    /**
     * p, c and couny index provinces, that province's cities and that city's counties, so the
     * caller maps them back through the same AreaAllBean.
     */
    public interface OnAddressCListener {
        void onClick(boolean cancel, int p, int c, int couny);
    }

}
