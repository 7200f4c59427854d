/*
 * Shows a pull-to-refresh list that pages through generated users. A pull down or a pull up sets
 * the page counter and then posts a delayed message. The handler for that message builds the page,
 * replaces or extends the list with it, and hands the list to the adapter. The page counter is
 * shared by the two pull callbacks and the handler, so the handler reads whatever value the latest
 * pull left. A page with fewer than ten items switches the footer off, which blocks any further
 * pull-up.
 */
package cn.dorsavex.app.teacher.ui.activity.demo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.bean.UserBean;
import cn.dorsavex.app.teacher.ui.adapter.T_UserDemoAdapter;
import cn.dorsavex.app.teacher.ui.base.BaseActivity;
import cn.dorsavex.hlview.pullview.PullToRefreshBase;
import cn.dorsavex.hlview.pullview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class T_PullListViewActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2 {
    PullToRefreshListView t_listview;
    TextView t_textview;
    //数据转用集合List保存
    private List<UserBean> mList = new ArrayList<>();
    //定义一个适配器对象
    private T_UserDemoAdapter adapter;
    //定义当前的页数 只为演示，实际项目中请使用服务器生产page
    private int page = 1;

    /**
     * Created while the activity's fields are set up, so it is bound to that thread's looper. It
     * ignores msg.what and builds the page that the field names at the moment it runs.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            List<UserBean> temp = getDataFromService(page);//获取服务器上最新的10条数据

//判断请求回来的最新数据集合中条数是否小于10条，如果小于10条不显示“更多”
            int pageSize=10;
            // Ten items mean a full page, so more may follow; any other count disables pull-up.
            // The generator below always returns ten, so here the footer stays on.
            if (pageSize != temp.size()) {
                t_listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);//设置只显示头部(下拉刷新)
//  若加载完毕，提示信息如：已加载全部内容
                hProgress.showInfoWithStatus("");
            } else {
                t_listview.setMode(PullToRefreshBase.Mode.BOTH);//显示头部和底部(上拉加载)
            }

//            若是下拉刷新，则清空原值
            if (page == 1) {
                //首先清空以前数据
                mList.clear();
//                添加最新数据，为了方便演示，直接将服务器数据给mList
                mList = temp;
            } else {
//                若是上拉加载，则在原有的基础上，往后添加数据
                mList.addAll(temp);
            }
            //通知adpater刷新数据
            adapter.setList(mList);
//              刷新完成后，刷新头部或者底部的状态请记得调用此方法，否则一直停留在刷新状态
            t_listview.onRefreshComplete();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_t__pull_list_view);
//        获取空的view视图
         t_listview=(PullToRefreshListView)this.findViewById(R.id.t_listview);
         t_textview=(TextView) this.findViewById(R.id.empty_list_view);
//         给listview设置空数据
        t_listview.setEmptyView(t_textview);

//创建listview适配器
        adapter = new T_UserDemoAdapter(this, mList);

//设置listview头布局和脚布局都支持的模式(支持下拉刷新和上拉加载)
        t_listview.setMode(PullToRefreshBase.Mode.BOTH);

//设置监听器，该类实现了PullToRefreshBase.OnRefreshListener2
        t_listview.setOnRefreshListener(this);

//        设置adapter
        t_listview.setAdapter(adapter);

    }
    /**
     * Generates ten users whose ids continue on from the previous page. Page 3 gives ids 21
     * through 30, computed as (3-1)*10+i for i from 1 to 10.
     */
    private List<UserBean> getDataFromService(int page) {
        List<UserBean> lists = new ArrayList<>();
        for (int i = 1; i <= 10; i++) {
            UserBean userBean = new UserBean();
            userBean.user_id = "" + ((page - 1) * 10 + i);
            userBean.name = "I am the " + ((page - 1) * 10 + i);
            lists.add(userBean);
        }
        return lists;
    }
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
//每次下拉刷新，都请求服务器最新的10条数据
        page = 1;
//延迟1秒，等待服务器给与数据，并防止快速频繁的滑动listview
        mHandler.removeMessages(1);
        // Pending messages are removed first, so several quick pulls collapse into one load that
        // runs one second after the last pull.
        mHandler.sendEmptyMessageDelayed(1, 1000);
    }
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
//每次上拉加载，都请求服务器后面的10条数据
        page += 1;
//延迟1秒，等待服务器给与数据，并防止快速频繁的滑动listview
        mHandler.removeMessages(1);
        // The page is incremented before the delayed load, so a pull-up from page 1 loads page 2
        // with ids 11 to 20. A later pull-down resets the page to 1.
        mHandler.sendEmptyMessageDelayed(1, 1000);
    }

}
