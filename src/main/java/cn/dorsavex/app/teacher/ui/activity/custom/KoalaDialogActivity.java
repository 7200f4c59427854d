/*
 * Dialog-like activity that shows one of three panels, chosen by the style extra, and reports the
 * user's choice back to the caller through setResult. onCreate binds the views, then getExtraData
 * fills and reveals the chosen panel from intent extras, then initView wires the custom panel's
 * checkboxes. errorType and orderType are set along the way and read later in onClick. The single
 * panel can lead to RechargeActivity, the common panel's right button returns 2, and the custom
 * panel returns 1 or 2 depending on whether gold or rebate is picked. Dismissing paths finish
 * without setting a result, so the caller sees RESULT_CANCELED.
 */
package cn.dorsavex.app.teacher.ui.activity.custom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.ui.activity.item_my.RechargeActivity;
import cn.dorsavex.app.teacher.ui.base.BaseActivity;

public class KoalaDialogActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tapping blank closes the dialog, just like the close icon.
     */
    @BindView(R.id.blank)
    LinearLayout blank;
    @BindView(R.id.single_style_box_img)
    ImageView singleStyleBoxImg;
    @BindView(R.id.single_style_box_text)
    TextView singleStyleBoxText;
    @BindView(R.id.single_style_button)
    Button singleStyleButton;
    @BindView(R.id.single_style_close)
    ImageView singleStyleClose;
    @BindView(R.id.single_style)
    RelativeLayout singleStyle;

    @BindView(R.id.common_style_box_img)
    ImageView commonStyleBoxImg;
    @BindView(R.id.common_style_left_button)
    Button commonStyleLeftButton;
    @BindView(R.id.common_style_right_button)
    Button commonStyleRightButton;
    @BindView(R.id.common_style)
    RelativeLayout commonStyle;

    @BindView(R.id.custom_style_box_img)
    ImageView customStyleBoxImg;
    @BindView(R.id.custom_gold_amount)
    TextView customGoldAmount;
    @BindView(R.id.custom_rebate_count)
    TextView customRebateCount;
    @BindView(R.id.custom_gold_checkbox)
    CheckBox customGoldCheckbox;
    @BindView(R.id.custom_rebate_checkbox)
    CheckBox customRebateCheckbox;
    @BindView(R.id.custom_style_left_button)
    Button customStyleLeftButton;
    @BindView(R.id.custom_style_right_button)
    Button customStyleRightButton;
    @BindView(R.id.custom_style)
    RelativeLayout customStyle;

    /**
     * Intent extra keys read in getExtraData. KEY_RESULT is the key of the extra sent back to the
     * caller.
     */
    public static final String KEY_STYLE = "style";
    public static final String KEY_CONTENT = "content";
    public static final String KEY_ERROR = "errorType";
    public static final String KEY_BTNTEXT = "btnText";
    public static final String KEY_BTNTEXT_RIGHT = "btnTextRight";
    public static final String KEY_BTNTEXT_LEFT = "btnTextLeft";
    public static final String KEY_GOLD_AMOUNT = "goldAmount";
    public static final String KEY_REBATE_COUNT = "rebateCount";
    public static final String KEY_RESULT = "result";

    /**
     * Values of the style extra, each revealing one panel. Any other value leaves every panel at
     * its layout visibility.
     */
    public static final String STYLE_SINGLE = "single";
    public static final String STYLE_COMMON = "common";
    public static final String STYLE_CUSTOM = "custom";

    /**
     * errorType values. Only ERROR_GOLD leads to a follow-up screen.
     */
    public static final String ERROR_GOLD = "goldError";
    public static final String ERROR_OTHER = "otherError";


    /**
     * Request codes, one per style, for callers that start this activity for a result.
     */
    public static final int STYLE_SINGLE_REQUEST = 100;
    public static final int STYLE_CUSTOM_REQUEST = 200;
    public static final int STYLE_COMMON_REQUEST = 300;
    /**
     * Values placed under KEY_RESULT by the custom panel's confirm button. The common panel's
     * confirm also sends "2".
     */
    public static final String RETURN_RESULT_GOLD = "1";
    public static final String RETURN_RESULT_REBATE = "2";
    /**
     * Payment choice of the custom panel. It starts at "1" to match the gold checkbox that
     * initView checks.
     */
    private String orderType = "1";
    /**
     * Set only for the single style and read when its button is pressed.
     */
    private String errorType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_koala_dialog);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind because it sets text and visibility on the bound views.
        getExtraData();
        initView();

    }


    private void getExtraData() {
        Intent intent = getIntent();
        String style = intent.getStringExtra(KEY_STYLE);
        switch (style) {
            case STYLE_SINGLE:
                singleStyle.setVisibility(View.VISIBLE);
                errorType = intent.getStringExtra(KEY_ERROR);
                if (intent.hasExtra(KEY_CONTENT)) {
                    singleStyleBoxText.setText(intent.getStringExtra(KEY_CONTENT));
                }
                if (intent.hasExtra(KEY_BTNTEXT)) {
                    singleStyleButton.setText(intent.getStringExtra(KEY_BTNTEXT));
                }
                break;
            case STYLE_COMMON:
                commonStyle.setVisibility(View.VISIBLE);
                if (intent.hasExtra(KEY_BTNTEXT_LEFT)) {
                    commonStyleLeftButton.setText(intent.getStringExtra(KEY_BTNTEXT_LEFT));
                }
                if (intent.hasExtra(KEY_BTNTEXT_RIGHT)) {
                    commonStyleRightButton.setText(intent.getStringExtra(KEY_BTNTEXT_RIGHT));
                }
                break;
            case STYLE_CUSTOM:
                customStyle.setVisibility(View.VISIBLE);
                // Missing numeric extras default to 0.
                int amount = intent.getIntExtra(KEY_GOLD_AMOUNT, 0);
                int rebateCount = intent.getIntExtra(KEY_REBATE_COUNT, 0);

                customGoldAmount.setText(amount + "金币");
                // With no rebates, the rebate checkbox is disabled and its count keeps the layout
                // text, which leaves gold as the only choice.
                if (rebateCount == 0) {
                    customRebateCheckbox.setEnabled(false);
                } else {
                    customRebateCount.setText(rebateCount + "张");
                }

                if (intent.hasExtra(KEY_BTNTEXT_LEFT)) {
                    customStyleLeftButton.setText(intent.getStringExtra(KEY_BTNTEXT_LEFT));
                }
                if (intent.hasExtra(KEY_BTNTEXT_RIGHT)) {
                    customStyleRightButton.setText(intent.getStringExtra(KEY_BTNTEXT_RIGHT));
                }
                break;
        }
    }

    private void initView() {
        // These listeners replace the ones ButterKnife installed on the checkboxes. Both lead to
        // onClick.
        customGoldCheckbox.setOnClickListener(this);
        customRebateCheckbox.setOnClickListener(this);
        // Checked in code so the default matches orderType "1".
        customGoldCheckbox.setChecked(true);
    }

    @OnClick({R.id.blank, R.id.single_style_close, R.id.single_style_button, R.id.custom_gold_checkbox, R.id.custom_rebate_checkbox, R.id.custom_style_left_button
            , R.id.custom_style_right_button, R.id.common_style_left_button, R.id.common_style_right_button})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.blank:
            case R.id.single_style_close:
                finish();
                overridePendingTransition(0, 0);
                break;
            case R.id.single_style_button:
                finish();
                overridePendingTransition(0, 0);
                // The dialog closes before the recharge screen opens. Any error type other than
                // ERROR_GOLD just closes it.
                if (errorType.equals(ERROR_GOLD)) {
                    openActivity(RechargeActivity.class, null);
                } else if (errorType.equals(ERROR_OTHER)) {
                    //暂时无其它弹窗
                }
                break;
            case R.id.common_style_left_button:
            case R.id.custom_style_left_button:
                finish();
                overridePendingTransition(0, 0);
                break;
            case R.id.common_style_right_button:
                // Confirm on the common panel always reports "2".
                Intent inte = new Intent();
                inte.putExtra(KEY_RESULT, "2");
                setResult(RESULT_OK, inte);

                finish();
                overridePendingTransition(0, 0);
                break;
            case R.id.custom_gold_checkbox:
                // The two checkboxes behave like a radio pair: clicking one unchecks the other and
                // re-checks itself, so a click on an already checked box cannot clear it.
                if (customRebateCheckbox.isChecked()) {
                    customRebateCheckbox.setChecked(false);
                }
                customGoldCheckbox.setChecked(true);
                orderType = "1";
                break;
            case R.id.custom_rebate_checkbox:
                if (customGoldCheckbox.isChecked()) {
                    customGoldCheckbox.setChecked(false);
                }
                customRebateCheckbox.setChecked(true);
                orderType = "2";
                break;
            case R.id.custom_style_right_button:
                Intent it = new Intent();
                // orderType only ever holds "1" or "2", so the result extra is always set.
                if (orderType.equals("1")) {
                    it.putExtra(KEY_RESULT, "1");
                } else if (orderType.equals("2")) {
                    it.putExtra(KEY_RESULT, "2");
                }
                setResult(RESULT_OK, it);

                finish();
                overridePendingTransition(0, 0);
                break;

        }

    }
}
