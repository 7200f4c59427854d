/*
 * Lists wrong-problem collections as expandable groups of problems and lets the user select and
 * delete them. onCreate binds views, fills lists with sample data and hands it to
 * MyExpandableListViewAdapter, which calls back into clickCheckBox to toggle a problem's
 * isSelected flag. A long press on any row enters selection mode: checkboxes appear and the bottom
 * operation bar is shown. The OK button then removes every selected problem, drops groups left
 * empty and leaves selection mode. Back in selection mode leaves the mode instead of closing the
 * screen, and the header's right icon opens a dialog with a percentage spinner.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.bean.WrngPrbCollection;
import cn.dorsavex.app.teacher.bean.WrongProblem;
import cn.dorsavex.app.teacher.ui.adapter.MyExpandableListViewAdapter;
import cn.dorsavex.app.teacher.ui.base.BaseActivity;
import cn.dorsavex.hlview.dialogs.alertview.AlertView;
import cn.dorsavex.hlview.dialogs.alertview.OnItemClickListener;
import cn.dorsavex.hlview.widget.XHeader;

import java.util.ArrayList;
import java.util.List;

public class WrongProblemCollectionActivity extends BaseActivity implements View.OnClickListener, OnItemClickListener, MyExpandableListViewAdapter.Callback {


    @BindView(R.id.p_header)
    XHeader pHeader;

    @BindView(R.id.wpc_listview)
    ExpandableListView wpcListview;
    @BindView(R.id.wp_operation_ok)
    Button wpOperationOk;
    @BindView(R.id.wp_operation)
    LinearLayout wpOperation; /*开启底部删除布局视图控制*/

    @BindView(R.id.wpc_listview_layout)
    LinearLayout wpcListviewLayout; /*用来控制ExpandListview  最底部空白布局的padding*/

    /**
     * The adapter's isShowCheckbox flag marks selection mode; the long press, the OK button and
     * the back key all switch it.
     */
    private MyExpandableListViewAdapter adapter;
    /**
     * Data model shared with the adapter; clickCheckBox and the delete loop change it in place,
     * and the delete path calls notifyDataSetChanged afterwards.
     */
    private List<WrngPrbCollection> lists = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wrong_problem);
        ButterKnife.bind(this);

        pHeader.setLeftAsBack();
        pHeader.setRight(R.mipmap.wpc_set,this);
        // Selection mode starts off, so the bottom bar stays hidden until a long press.
        wpOperation.setVisibility(View.GONE);

        // lists is filled before the adapter is built around it, so the first layout already has
        // the groups.
        initialData();
        adapter = new MyExpandableListViewAdapter(this, lists,this);
        // Null removes the default expand and collapse indicator from group rows.
        wpcListview.setGroupIndicator(null);
        wpcListview.setAdapter(adapter);
        // 点击子代

        wpcListview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int parentPos, int childPos, long id) {
                Intent intent = new Intent(WrongProblemCollectionActivity.this, WPC_DetailActivity.class);
                startActivity(intent);
                // Returning true marks the click as handled; every child opens the same detail
                // screen, and no group or child position is passed along.
                return true;
            }
        });

        // 长按  弹出删除布局视图 & 设置复选框可显
        wpcListview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {

                // The row's tag under the child-item layout key is -1 for a group row and the
                // child index otherwise, and the group index sits under the parent-item key. The
                // cast unboxes the tag, so each row view needs it set.
                if ((int) view.getTag(R.layout.wpc_child_item) == -1) {
                    String msg =  "父类第"
                            + view.getTag(R.layout.wpc_parent_item) + "项被长按了";
                } else {
                    String msg = "父类第"
                            + view.getTag(R.layout.wpc_parent_item)
                            + "项中的子类第"
                            + view.getTag(R.layout.wpc_child_item) + "项被长按了";
                }
                wpcListviewLayout.setPadding(0,0,0,200); /*留出操作视图的空间*/
                adapter.isShowCheckbox = true; /*设置复选框可显*/
                adapter.notifyDataSetChanged();
                wpOperation.setVisibility(View.VISIBLE); /*可见操作的布局*/

                // Consuming the long press keeps it from also firing a click on the row.
                return true;
            }
        });
    }

    /**
     * Builds five sample groups titled by unit number 1 to 5, each with five unselected problems
     * with ids cid-0 to cid-4. Child ids repeat across groups, so an id alone does not identify
     * one problem.
     */
    private void initialData() {

        for (int i = 1; i < 6; i++) {
            WrngPrbCollection wpc = new WrngPrbCollection();
            wpc.id = "pid-"+i;
            wpc.title = "第" + i + "单元";

            List<WrongProblem> wrongProblems = new ArrayList<>();
            for (int j = 0; j < 5; j++) {
                WrongProblem wp = new WrongProblem();
                wp.id = "cid-"+j;
                wp.title = "小章节的标题";
                wp.text = "A 选项\n B 选项 \n C 选项 \n D 选项";
                wp.isSelected = false;
                wrongProblems.add(wp);
            }
            wpc.wrongProblems = wrongProblems;
            lists.add(wpc);
        }
    }


    @Override
    public void onItemClick(Object o, int position) {

    }

    @Override
    public void clickCheckBox(View v, int parentPos, int childPos) {

        boolean isSelected = lists.get(parentPos).wrongProblems.get(childPos).isSelected;
        lists.get(parentPos).wrongProblems.get(childPos).isSelected = !isSelected;
    }

    /**
     * ButterKnife wires these three ids to this method through the generated binding, with click
     * debouncing.
     */
    @OnClick({R.id.toolbar_right_img, R.id.wp_operation_ok, R.id.toolbar_left_img})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_right_img:
                // This activity is passed both as the context and as the item listener, whose
                // onItemClick is empty.
                AlertView mAlertViewExt = new AlertView(null, "", getString(R.string.sys_cancel), null, new String[]{getString(R.string.sys_ok)}, this, AlertView.Style.Alert, this);

                InputMethodManager systemService = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                ViewGroup extView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.dialog_wrong_problem, null);
                Spinner spinner = (Spinner) extView.findViewById(R.id.spinner);

                String[] mItems = {"20%","30%","40%","50%","60%"} ;
                final ArrayAdapter<String> adapter=new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,mItems);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner.setAdapter(adapter);
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                // The inflated layout holding the spinner is attached to the alert before it is
                // shown.
                mAlertViewExt.addExtView(extView);
                mAlertViewExt.show();

                break;
            case R.id.wp_operation_ok:
                String info = "您选择了：";
                // Walks every group and removes selected problems in place. Removing at index j
                // shifts later items down by one, so j-- makes the loop recheck the same index:
                // with five problems and index 2 removed, the old index 3 is checked next at 2.
                // The same i-- step applies when a group becomes empty and is removed.
                for (int i = 0; i < lists.size(); i++) {
                    WrngPrbCollection wpc = lists.get(i);
                    for (int j = 0; j < wpc.wrongProblems.size(); j++) {
                        WrongProblem wp = wpc.wrongProblems.get(j);
                        if (wp.isSelected) {
                            // info gathers the ids of removed problems, each followed by a dot.
                            info += wp.id + ".";
                            wpc.wrongProblems.remove(wp);
                            j--;
                        }
                    }
                    if (wpc.wrongProblems.size() == 0) {
                        lists.remove(wpc); // 删除为零的 父节点
                        i--;
                    }
                }
                // Leaves selection mode the same way the back key does, then reports the deletion.
                wpOperation.setVisibility(View.GONE); /*隐藏*/
                wpcListviewLayout.setPadding(0,0,0,0);
                // The this. prefix is needed because the ArrayAdapter local declared in the
                // earlier case shares the switch's scope and shadows the field.
                this.adapter.isShowCheckbox = false; /*设置复选框不可显*/
                this.adapter.notifyDataSetChanged();
                hProgress.showInfoWithStatus(getString(R.string.delete_success));

                break;
            case R.id.toolbar_left_img:
                break;
            default:
                break;
        }
    }



    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first ACTION_DOWN of the back key is handled here; key repeats and ACTION_UP
        // fall through to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (adapter.isShowCheckbox){
                wpOperation.setVisibility(View.GONE);
                wpcListviewLayout.setPadding(0,0,0,0);
                adapter.isShowCheckbox = false; /*设置复选框不可显*/
                adapter.notifyDataSetChanged();
            } else {
                finish();
            }
            // Returning true consumes the press, so the default back handling does not also run.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
