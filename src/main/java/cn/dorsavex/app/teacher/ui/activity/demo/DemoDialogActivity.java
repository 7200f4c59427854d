/*
 * Demo screen with eleven buttons, each of which opens one HDialog variant. A single ButterKnife
 * click handler routes each button to its own show method. The activity itself serves as the
 * item-click and dismiss listener for those dialogs. Both callbacks just show a toast, so each
 * dialog's events can be seen on screen.
 */
package cn.dorsavex.app.teacher.ui.activity.demo;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.ui.base.BaseActivity;
import cn.dorsavex.hlview.dialogs.HDialog;
import cn.dorsavex.hlview.dialogs.alertview.OnDismissListener;
import cn.dorsavex.hlview.dialogs.alertview.OnItemClickListener;

public class DemoDialogActivity extends BaseActivity implements OnItemClickListener, OnDismissListener {

    @BindView(R.id.showdialog)
    Button showdialog;
    @BindView(R.id.showDialog_normal1)
    Button showDialogNormal1;
    @BindView(R.id.showDialog_normal2)
    Button showDialogNormal2;
    @BindView(R.id.showDialogSimple1)
    Button showDialogSimple1;
    @BindView(R.id.showDialogSimple2)
    Button showDialogSimple2;
    @BindView(R.id.showDialogBottom1)
    Button showDialogBottom1;
    @BindView(R.id.showDialogBottom2)
    Button showDialogBottom2;
    @BindView(R.id.showDialogInput)
    Button showDialogInput;
    @BindView(R.id.showDialogMore)
    Button showDialogMore;
    @BindView(R.id.showDialogBottomContent)
    Button showDialogBottomContent;
    @BindView(R.id.showDialogBottomPhoto)
    Button showDialogBottomPhoto;

    /**
     * Constructed as a field initializer, so HDialog gets this activity before onCreate has run or
     * any content view exists.
     */
    HDialog hDialog = new HDialog(DemoDialogActivity.this,this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_demo);
        // Binding must follow setContentView: ButterKnife looks up the @BindView ids in the
        // inflated layout and wires the @OnClick handler below.
        ButterKnife.bind(this);

    }

    /**
     * One handler covers all eleven button ids. Any id not listed in the switch falls through to
     * default and is ignored.
     */
    @OnClick({R.id.showdialog, R.id.showDialog_normal1, R.id.showDialog_normal2, R.id.showDialogSimple1, R.id.showDialogSimple2, R.id.showDialogMore, R.id.showDialogBottom1, R.id.showDialogBottom2, R.id.showDialogBottomContent, R.id.showDialogBottomPhoto, R.id.showDialogInput})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.showdialog:
                showdialog();
                break;
            case R.id.showDialog_normal1:
                showDialogNormal1();
                break;
            case R.id.showDialog_normal2:
                showDialogNormal2();
                break;
            case R.id.showDialogSimple1:
                showDialogSimple1();
                break;
            case R.id.showDialogSimple2:
                showDialogSimple2();
                break;
            case R.id.showDialogMore:
                showDialogMore();
                break;
            case R.id.showDialogBottom1:
                showDialogBottom1();
                break;
            case R.id.showDialogBottom2:
                showDialogBottom2();
                break;
            case R.id.showDialogBottomContent:
                showDialogBottomContent();
                break;
            case R.id.showDialogBottomPhoto:
                showDialogBottomPhoto();
                break;
            case R.id.showDialogInput:
                showDialogInput();
                break;

            default:
                break;
        }
    }


    /**
     * Only a single text string is passed and no listener, so this variant produces no toast from
     * the callbacks below.
     */
    private void showdialog() {
        hDialog.showDialog("对话框");

    }
    private void showDialogNormal1() {

hDialog.showDialog("标题", "内容", "取消", new String[]{"确定"}, this);
    }

    private void showDialogNormal2() {
       // Identical to showDialogNormal1 except that the activity is passed a second time. The
       // activity implements both OnItemClickListener and OnDismissListener, so it can receive
       // both kinds of event.
       hDialog.showDialog("标题", "内容", "取消", new String[]{"确定"}, this, this);
    }

    private void showDialogSimple1() {
hDialog.showDialogSimple("标题", "内容", new String[]{"确定"}, this);

    }

    private void showDialogSimple2() {
hDialog.showDialogSimple("标题", "内容", new String[]{"确定"}, this, this);

    }
    private void showDialogMore() {

// Passes one highlighted label and two normal labels, plus the activity as listener, with no
// title.
hDialog.showDialogMore(new String[]{"高亮"},new String[]{"普通1","普通2"}, this);
    }

    private void showDialogBottom1() {
hDialog.showDialogBottomButton("标题","取消",new String[]{"高亮"},new String[]{"普通1","普通2"}, this);
    }

    private void showDialogBottom2() {
// Same labels as showDialogBottom1, with the activity passed once more as a second listener
// argument.
hDialog.showDialogBottomButton("标题","取消",new String[]{"高亮"},new String[]{"普通1","普通2"}, this, this);
    }

    private void showDialogBottomContent() {
hDialog.showDialogBottomContent("标题","内容","取消", this);

    }

    private void showDialogBottomPhoto() {
hDialog.showDialogBottomPhoto("标题","取消",new String[]{"普通1","普通2"}, this);

    }

    private void showDialogInput() {
        hDialog.showDialogInput("标题", "内容", "取消", new String[]{"确定"}, this);

    }
    @Override
    public void onItemClick(Object o, int position) {
        // Appends the reported position directly to the text. For example, position 1 shows
        // "onItemClick1".
        Toast.makeText(this, "onItemClick" + position, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDismiss(Object o) {
        // Shown whenever HDialog reports a dismissal to this activity. Only the variants that
        // received the activity twice are given it in that second role.
        Toast.makeText(this, "onDismiss", Toast.LENGTH_SHORT).show();

    }


}
