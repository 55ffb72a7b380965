package com.android.dazhihui.trade;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dazhihui.Globals;
import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.net.NetRequest;
import com.android.dazhihui.net.NetResponse;
import com.android.dazhihui.trade.f.FundAccountOpen;
import com.android.dazhihui.trade.f.FundFieldNames;
import com.android.dazhihui.trade.f.FundRiskEvaluation2;
import com.android.dazhihui.trade.f.HistoryQuiry;
import com.android.dazhihui.trade.f.MarginFieldNames;
import com.android.dazhihui.trade.f.MobileLogin;
import com.android.dazhihui.trade.f.RegisteredAuthentication;
import com.android.dazhihui.trade.f.RiskFieldNames;
import com.android.dazhihui.trade.f.StockAccountInfo;
import com.android.dazhihui.trade.f.TradeFieldNames;
import com.android.dazhihui.trade.f.TransferQuiry;
import com.android.dazhihui.trade.business.shanghaiandhongkong.ShAndHkTradeMenu;
import com.android.dazhihui.trade.newshare.NewShareFieldHandler;
import com.android.dazhihui.trade.protocol.CipherUtil;
import com.android.dazhihui.trade.protocol.HashUtil;
import com.android.dazhihui.trade.protocol.PacketCodec;
import com.android.dazhihui.trade.protocol.PacketFrame;
import com.android.dazhihui.trade.protocol.TradeRequest;
import com.android.dazhihui.trade.protocol.TradeResponse;
import com.android.dazhihui.trade.stockoptions.StockOptionsMenu;
import com.android.dazhihui.trade.stockoptions.StockOptionsState;
import com.android.dazhihui.util.ActionJump;
import com.android.dazhihui.util.ActionJumpHelper;
import com.android.dazhihui.util.ParseUtil;
import com.android.dazhihui.util.VerifyCodeGenerator;
import com.android.dazhihui.view.MainMenuScreen;
import com.android.dazhihui.widget.TaskBar;
import com.huaanzq.dzh.R;

import java.util.ArrayList;
import java.util.List;

public class TradeLogin extends WindowsManager {
    public static String loginAccount;
    public static String loginPassword;
    public static boolean isRegister;
    public static String[] values11133;
    public static String[] keys11133;
    public static String[] values11105;
    public static String[] keys11105;
    public static String[] values11147;
    public static String[] keys11147;
    public static String[] values11135;
    public static String[] keys11135;
    public static String[] values11141;
    public static String[] keys11141;
    public static String[] values11143;
    public static String[] keys11143;
    public static String[] values11149;
    public static String[] keys11149;
    public static String[] values11151;
    public static String[] keys11151;
    public static String[] values11125;
    public static String[] keys11125;
    public static String[] values11927;
    public static String[] keys12413;
    public static String[] values12295;
    public static String[] keys12295;
    public static String[] values12133;
    public static String[] keys12133;
    public static String[] values12131;
    public static String[] keys12131;
    public static String[] values12139;
    public static String[] keys12139;
    public static String[] values12143;
    public static String[] keys12143;
    public static String[] values12123;
    public static String[] keys12123;
    public static String[] values12127;
    public static String[] keys12127;
    public static String[] values12029;
    public static String[] keys12029;
    public static String[] values12141;
    public static String[] keys12141;
    public static String[] values12155;
    public static String[] keys12155;
    public static String[] values12153;
    public static String[] keys12153;
    public static String[] values12145;
    public static String[] keys11927;
    public static String[] values11917;
    public static String[] keys11917;
    public static String[] values12093;
    public static String[] keys12093;
    public static String[] values12099;
    public static String[] keys12099;
    public static String[] values12097;
    public static String[] keys12097;
    public static String[] values11909;
    public static String[] keys11909;
    public static String[] values11913;
    public static String[] keys11913;
    public static String[] values11907;
    public static String[] keys11907;
    public static String[] values11137;
    public static String[] keys11137;
    public static String[] values11165;
    public static String[] keys11165;
    public static String[] values12075;
    public static String[] keys12075;
    public static String[] values12025;
    public static String[] keys12025;
    public static String[] values11153;
    public static String[] keys11153;
    public static String[] values12413;
    public static String[] keys12371;
    public static String[] values12241;
    public static String[] keys12241;
    public static String[] values12519;
    public static String[] keys12519;
    public static String[] values12601;
    public static String[] keys12601;
    public static String[] values12599;
    public static String[] keys12599;
    static String[] accountTypeCodes;
    private static String[] accountTypeNames;
    static String currentDepartCode;
    public static String[] keys12145;
    public static String[] values12051;
    public static String[] keys12051;
    public static String[] values12147;
    public static String[] keys12147;
    public static String[] values12149;
    public static String[] keys12149;
    public static String[] values12181;
    public static String[] keys12181;
    public static String[] values12253;
    public static String[] keys12253;
    public static String[] values12255;
    public static String[] keys12255;
    public static String[] values12327;
    public static String[] keys12327;
    public static String[] values12323;
    public static String[] keys12323;
    public static String[] values12325;
    public static String[] keys12325;
    public static String[] values12321;
    public static String[] keys12321;
    public static String[] values12353;
    public static String[] keys12353;
    public static String[] values12369;
    public static String[] keys12369;
    public static String[] values12371;
    public static String sessionId;
    public static int loginState;
    public static final String[] verifyTypes = {"验证码"};
    public static final String[] verifyTypeValues = {""};
    public static int menuType = -1;
    public static boolean protectAccount = false;
    public static boolean saveAccount = true;
    public static String[] values12557 = {""};
    public static String[] keys12557 = {""};
    private LinearLayout loginTypeLayout;
    private Button tradeButton;
    private Button marginButton;
    private Button stockOptionsButton;
    EditText departEdit;
    Spinner accountTypeSpinner;
    LinearLayout dropdownLayout;
    EditText accountEdit;
    private ImageView downArrowImage;
    AccountDropDown accountDropDown;
    EditText passEdit;
    EditText verifyEdit;
    TextView verifyText;
    private CheckBox protectCheck;
    private CheckBox saveCheck;
    private Button loginButton;
    private LinearLayout extendsPassLayout;
    Spinner extendsPassSpinner;
    private int accountCount;
    AccountCache accountCache;
    String loginTypeName;
    String presetAccount;
    String departCode;
    String departName;
    ArrayList<String> tradeAccounts;
    ArrayList<String> marginAccounts;
    ArrayList<String> optionAccounts;
    private byte[] sessionKey;
    private final String[][] accountTypeTable = {{"0", "资金帐户"}, {"1", "客户号"}, {"3", "上海A股"}, {"5", "上海B股"},
            {"2", "深圳A股"}, {"4", "深圳B股"}, {"9", "A股特别转让"}, {"10", "B股特别转让"}};
    private String[] defaultAccountTypeNames = {"资金帐户", "客户号", "上海A股", "上海B股", "深圳A股", "深圳B股", "A股特别转让", "B股特别转让"};
    private String[] defaultAccountTypeCodes = {"0", "1", "3", "5", "2", "4", "9", "10"};
    private boolean pendingQuery = false;
    private boolean needReload = false;
    public boolean departFixed = false;
    boolean accountTypeSelected = false;
    int accountTypeIndex = 0;
    ActionJump jumpAction = null;
    private String userAccountId = "";
    private String userAccountKey = "";
    boolean suppressPrompt = false;

    final void refreshVerifyCode() {
        String vcode = String.valueOf(VerifyCodeGenerator.generate());
        this.verifyEdit.setText("");
        this.verifyText.setText(vcode);
    }

    private void refreshAccountLists() {
        if (AccountCache.accounts != null) {
            int len = AccountCache.accounts.length;
            this.tradeAccounts.removeAll(this.tradeAccounts);
            this.marginAccounts.removeAll(this.marginAccounts);
            this.optionAccounts.removeAll(this.optionAccounts);
            for (int i = 0; i < len; i++) {
                String type = AccountCache.accounts[i][0];
                if (type.equals(String.valueOf(0))) {
                    this.tradeAccounts.add(AccountCache.accounts[i][2]);
                } else if (type.equals(String.valueOf(1))) {
                    this.marginAccounts.add(AccountCache.accounts[i][2]);
                } else if (type.equals(String.valueOf(2))) {
                    this.optionAccounts.add(AccountCache.accounts[i][2]);
                }
                if (currentDepartCode == null && i == 0) {
                    currentDepartCode = AccountCache.accounts[i][1];
                }
            }
            if (loginState == 0) {
                this.accountDropDown.setItems(this.tradeAccounts);
            } else if (loginState == 1) {
                this.accountDropDown.setItems(this.marginAccounts);
            } else if (loginState == 2) {
                this.accountDropDown.setItems(this.optionAccounts);
            }
        }
    }

    private void fillRegisterForm() {
        this.departEdit.setText(this.departName);
        this.accountEdit.setText("");
        this.accountTypeSpinner.setSelection(0);
        this.passEdit.setText("");
        refreshAccountLists();
        isRegister = false;
    }

    final void selectTradeTab() {
        clearInputFields();
        refreshVerifyCode();
        this.tradeButton.setBackgroundResource(R.drawable.button_down);
        this.tradeButton.setPadding(10, 10, 10, 10);
        this.tradeButton.setClickable(false);
        this.marginButton.setBackgroundResource(R.drawable.button_up);
        this.marginButton.setPadding(10, 10, 10, 10);
        this.marginButton.setClickable(true);
        this.stockOptionsButton.setBackgroundResource(R.drawable.button_up);
        this.stockOptionsButton.setPadding(10, 10, 10, 10);
        this.stockOptionsButton.setClickable(true);
        loadAccountsByType(0);
        this.accountDropDown.setItems(this.tradeAccounts);
        loginState = 0;
    }

    final void selectMarginTab() {
        clearInputFields();
        refreshVerifyCode();
        this.marginButton.setBackgroundResource(R.drawable.button_down);
        this.marginButton.setPadding(10, 10, 10, 10);
        this.marginButton.setClickable(false);
        this.tradeButton.setBackgroundResource(R.drawable.button_up);
        this.tradeButton.setPadding(10, 10, 10, 10);
        this.tradeButton.setClickable(true);
        this.stockOptionsButton.setBackgroundResource(R.drawable.button_up);
        this.stockOptionsButton.setPadding(10, 10, 10, 10);
        this.stockOptionsButton.setClickable(true);
        loadAccountsByType(1);
        this.accountDropDown.setItems(this.marginAccounts);
        loginState = 1;
    }

    final void selectOptionTab() {
        clearInputFields();
        refreshVerifyCode();
        this.stockOptionsButton.setBackgroundResource(R.drawable.button_down);
        this.stockOptionsButton.setPadding(10, 10, 10, 10);
        this.stockOptionsButton.setClickable(false);
        this.tradeButton.setBackgroundResource(R.drawable.button_up);
        this.tradeButton.setPadding(10, 10, 10, 10);
        this.tradeButton.setClickable(true);
        this.marginButton.setBackgroundResource(R.drawable.button_up);
        this.marginButton.setPadding(10, 10, 10, 10);
        this.marginButton.setClickable(true);
        loadAccountsByType(2);
        this.accountDropDown.setItems(this.optionAccounts);
        loginState = 2;
    }

    private void clearInputFields() {
        this.accountEdit.setText("");
        this.accountTypeSpinner.setSelection(0);
        this.passEdit.setText("");
    }

    final void goToMobileLogin() {
        Bundle bundle = null;
        if (this.jumpAction != null) {
            bundle = new Bundle();
            bundle.putParcelable("action_jump", this.jumpAction);
        }
        startWindow(MobileLogin.class, bundle);
        finish();
    }

    private void requestAccountTypes() {
        TradeResponse trade = new TradeResponse("12010").put("1205", "13").put("1208", "0");
        PacketFrame[] packetFrames = {new PacketFrame(trade.getBytes())};
        sendRequest(new NetRequest(packetFrames, 21000, this.screenId), 4);
    }

    private void requestSessionKey() {
        TradeRequest.reset();
        this.sessionKey = PacketFrame.generateKey();
        PacketCodec codec = new PacketCodec();
        codec.writeBytes(PacketFrame.encodeString("示例公司"));
        codec.writeInt(0);
        codec.writeBytes(PacketFrame.encodeString(this.userAccountId));
        codec.writeBytes(this.sessionKey);
        int seed = PacketFrame.randomInt();
        int password = 2139062143;
        try {
            byte[] data = {(byte) (seed & 0xff), (byte) ((0xff00 & seed) >> 8), (byte) ((0xff0000 & seed) >> 16),
                    (byte) ((seed & ~0xffffff) >> 24)};
            // zero bytes are replaced so that no byte of the seed is zero
            for (int i = 0; i < data.length; i++) {
                if (data[i] == 0) {
                    data[i] = 1;
                }
            }
            password = data[0] & 0xff | data[1] << 8 & 0xff00 | data[2] << 16 & 0xff0000 | data[3] << 24 & ~0xffffff;
        } catch (Exception e) {
        }
        codec.writeInt(password);
        PacketFrame[] packetFrames = {new PacketFrame(PacketFrame.HANDSHAKE, codec.toByteArray())};
        sendRequest(new NetRequest(packetFrames, 20000, 3034), 6);
    }

    private void completeLogin() {
        saveAccountBlock:
        {
            if (saveAccount) {
                if (AccountCache.accounts != null) {
                    for (int i = 0; i < AccountCache.accounts.length; i++) {
                        if (this.accountEdit.getText().toString().equals(AccountCache.accounts[i][2])) {
                            String type = AccountCache.accounts[i][0];
                            String account = AccountCache.accounts[i][2];
                            AccountCache cache = new AccountCache(this);
                            cache.close();
                            String[][] reordered = new String[AccountCache.accounts.length][3];
                            // the account just used moves to the front of the saved list
                            for (int j = 0; j < reordered.length; j++) {
                                if (type.equals(AccountCache.accounts[j][0]) && account.equals(AccountCache.accounts[j][2])) {
                                    reordered[0] = AccountCache.accounts[j];
                                }
                            }
                            int next = 1;
                            for (int j = 0; j < reordered.length; j++) {
                                if (!type.equals(AccountCache.accounts[j][0]) || !account.equals(AccountCache.accounts[j][2])) {
                                    reordered[next] = AccountCache.accounts[j];
                                    next++;
                                }
                            }
                            AccountCache.accounts = reordered;
                            cache.save(AccountCache.ACCOUNTS);
                            cache.close();
                            break saveAccountBlock;
                        }
                    }
                    AccountCache cache = new AccountCache(this);
                    cache.close();
                    List<String[]> list = new ArrayList<>();
                    for (int i = 0; i < AccountCache.accounts.length; i++) {
                        list.add(AccountCache.accounts[i]);
                    }
                    AccountCache.accounts = new String[list.size() + 1][6];
                    for (int i = 0; i < list.size() + 1; i++) {
                        if (i == 0) {
                            if (loginState == 0) {
                                AccountCache.accounts[0][0] = String.valueOf(0);
                            } else if (loginState == 1) {
                                AccountCache.accounts[0][0] = String.valueOf(1);
                            } else if (loginState == 2) {
                                AccountCache.accounts[0][0] = String.valueOf(2);
                            }
                            AccountCache.accounts[0][1] = this.departCode;
                            AccountCache.accounts[0][2] = this.accountEdit.getText().toString();
                            String typeName = this.accountTypeSpinner.getSelectedItem().toString();
                            String typeCode = getAccountTypeCode(typeName);
                            this.departName = this.departEdit.getText().toString();
                            AccountCache.accounts[0][3] = typeCode;
                            AccountCache.accounts[0][4] = this.departName;
                            AccountCache.accounts[0][5] = typeName;
                        } else {
                            AccountCache.accounts[i] = list.get(i - 1);
                        }
                    }
                    cache.save(AccountCache.ACCOUNTS);
                    cache.close();
                } else {
                    AccountCache cache = new AccountCache(this);
                    cache.close();
                    AccountCache.accounts = new String[1][6];
                    if (loginState == 0) {
                        AccountCache.accounts[0][0] = String.valueOf(0);
                    } else if (loginState == 1) {
                        AccountCache.accounts[0][0] = String.valueOf(1);
                    } else if (loginState == 2) {
                        AccountCache.accounts[0][0] = String.valueOf(2);
                    }
                    AccountCache.accounts[0][1] = this.departCode;
                    AccountCache.accounts[0][2] = this.accountEdit.getText().toString();
                    String typeName = this.accountTypeSpinner.getSelectedItem().toString();
                    String typeCode = getAccountTypeCode(typeName);
                    this.departName = this.departEdit.getText().toString();
                    AccountCache.accounts[0][3] = typeCode;
                    AccountCache.accounts[0][4] = this.departName;
                    AccountCache.accounts[0][5] = typeName;
                    cache.save(AccountCache.ACCOUNTS);
                    cache.close();
                }
            }
        }
        isRegister = false;
        TradeRequest.loggedIn = true;
        // every login checks the reserved information and shows the login notice afresh
        Security.checked = false;
        TradeLoginInfo.loginShown = false;
        TradeSession.counter = 0;
        closeOtherScreens();
        if (loginState == 1) {
            menuType = 1;
            if (this.jumpAction != null) {
                ActionJumpHelper.jump(this, this.jumpAction);
            } else {
                startWindow(MarginMenu.class);
            }
        } else if (loginState == 0) {
            if (this.jumpAction != null) {
                ActionJumpHelper.jump(this, this.jumpAction);
            } else {
                startWindow(TradeMenu.class);
            }
            menuType = 0;
        } else if (loginState == 2) {
            menuType = 2;
            startWindow(StockOptionsMenu.class);
        }
        finish();
    }

    void confirmDeleteAccount(String account) {
        String[][] remaining = new String[AccountCache.accounts.length - 1][6];
        String accountTypeName = "";
        String type = "";
        if (loginState == 0) {
            type = String.valueOf(0);
        } else if (loginState == 1) {
            type = String.valueOf(1);
        } else if (loginState == 2) {
            type = String.valueOf(2);
        }
        int next = 0;
        for (int i = 0; i < AccountCache.accounts.length; i++) {
            if (account.equals(AccountCache.accounts[i][2]) && AccountCache.accounts[i][0].equals(type)) {
                accountTypeName = AccountCache.accounts[i][5];
            } else {
                remaining[next] = AccountCache.accounts[i];
                next++;
            }
        }
        String shownAccount = protectAccount ? TradeRequest.maskAccount(account) : account;
        new AlertDialog.Builder(this).setTitle("删除帐号")
                .setMessage("是否删除" + accountTypeName + "--" + shownAccount)
                .setPositiveButton("确定", new DeleteAccountConfirmListener(this, remaining))
                .setNegativeButton("取消", null).show();
    }

    private void loadAccountsByType(int type) {
        if (AccountCache.accounts != null && !isRegister) {
            refreshAccountLists();
            int len = AccountCache.accounts.length;
            for (int i = 0; i < len; i++) {
                if (AccountCache.accounts[i][0].equals(String.valueOf(type))) {
                    String accountId = AccountCache.accounts[i][2];
                    if (protectAccount) {
                        this.accountEdit.setText(accountId);
                        this.accountEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        this.protectCheck.setChecked(true);
                    } else {
                        this.accountEdit.setText(accountId);
                    }
                    String typeCode = AccountCache.accounts[i][3];
                    if (accountTypeCodes != null) {
                        int typeCount = accountTypeCodes.length;
                        int j = 0;
                        while (true) {
                            if (j >= typeCount) {
                                break;
                            } else if (!typeCode.equals(accountTypeCodes[j])) {
                                j++;
                            } else {
                                this.accountTypeSpinner.setSelection(j);
                                this.accountTypeSelected = true;
                                break;
                            }
                        }
                    }
                    this.departEdit.setText(AccountCache.accounts[i][4]);
                    this.departCode = AccountCache.accounts[i][1];
                    return;
                }
            }
        }
    }

    private void showWarningDialog(String msg) {
        new AlertDialog.Builder(this).setTitle(R.string.warn).setMessage(msg)
                .setPositiveButton(R.string.confirm, new WarnConfirmListener(this))
                .setOnCancelListener(new WarnCancelListener(this)).show();
    }

    private String findAccountTypeName(String code) {
        for (int i = 0; i < this.accountTypeTable.length; i++) {
            if (this.accountTypeTable[i][0].equals(code) || this.accountTypeTable[i][1].equals(code)) {
                return this.accountTypeTable[i][1];
            }
        }
        return "无";
    }

    private static String trimSpaces(String rawValue) {
        return rawValue.trim().replaceAll("\\r\\n", "").replace("\t", "").replace(" ", "");
    }

    void updateDepartEdit() {
        if (this.departFixed) {
            this.departEdit.setText(this.departName);
            this.departEdit.setClickable(false);
            this.departEdit.setOnClickListener(null);
        } else {
            this.departEdit.setText("");
            this.departEdit.setClickable(true);
            this.departEdit.setHint("点击选择营业部");
            this.departEdit.setOnClickListener(new DepartHintClickListener(this));
        }
    }

    boolean checkVerifyCode() {
        boolean result = true;
        if (this.verifyEdit.isShown() && this.verifyText.isShown()) {
            String input = this.verifyEdit.getText().toString();
            if (verifyTypes[this.extendsPassSpinner.getSelectedItemPosition()].equals("验证码")) {
                if (input.equals(this.verifyText.getText().toString())) {
                    return result;
                }
                showToast("请输入正确的验证码");
            }
            result = false;
        }
        return result;
    }

    boolean checkDepartSelected() {
        boolean result;
        if (this.departEdit.getText().toString().equals("")) {
            showToast("请点击选择营业部");
            result = false;
        } else {
            result = true;
        }
        return result;
    }

    void sendMarginLogin() {
        try {
            String account = this.accountEdit.getText().toString();
            String password = this.passEdit.getText().toString();
            String typeCode = getAccountTypeCode(this.accountTypeSpinner.getSelectedItem() != null
                    ? this.accountTypeSpinner.getSelectedItem().toString() : "");
            String verifyInput = this.verifyEdit.getText().toString();
            String verifyType = verifyTypes[this.extendsPassSpinner.getSelectedItemPosition()];
            String verifyTypeValue = verifyTypeValues[this.extendsPassSpinner.getSelectedItemPosition()];
            String extraPass = verifyType.equals("验证码") ? "" : verifyInput;
            TradeResponse request = new TradeResponse("11100").put("1205", "13")
                    .put("1203", AccountCache.userInfo[0]).put("1016", this.presetAccount == null ? account : this.presetAccount)
                    .put("1019", this.presetAccount != null ? this.presetAccount : account)
                    .put("1005", this.departCode == null ? "" : this.departCode)
                    .put("1030", password)
                    .put("1325",
                    "31,12133,12131,12139,12143,12123,12127,12029,12141,11125,12155,12153,12145,12051,12147,12149,12093,12097,12099,12181,12253,12255,12327,12323,12325,12321,11153,12353,12369,12371,12241,12413")
                    .put("1329", AccountCache.tradeVersion).put("1330", "1").put("1552", "1").put("1021", typeCode)
                    .put("1202", "6.31").put("6129", "20000")
                    .put("6130", Globals.clientParam6130).put("6131", Globals.clientParam6131).put("1202", "android 6.31");
            request.put("1332", verifyTypeValue);
            request.put("1324", extraPass);
            // field 1325 starts with the number of listed codes
            String fields = request.get("1325");
            int comma = fields.indexOf(",");
            String countText = fields.substring(0, comma);
            StringBuilder merged = new StringBuilder();
            StringBuilder extra = new StringBuilder().append("12939,").append("12511,").append("12523,")
                    .append("12941,").append("12559,").append("12949");
            int count = Integer.parseInt(countText);
            String rest = fields.substring(comma + 1, fields.length());
            merged.append(count + 6).append(",");
            merged.append(rest).append(",");
            request.put("1325", merged.append(extra).toString());
            PacketFrame[] packetFrames = {new PacketFrame(request.getBytes())};
            sendRequest(new NetRequest(packetFrames, 21000, this.screenId), 0);
        } catch (Exception e) {
            Log.e("TradeLogin", e.toString());
            showToast("无法连接到服务器");
        }
    }

    void sendTradeLogin() {
        try {
            String account = this.accountEdit.getText().toString();
            String password = this.passEdit.getText().toString();
            String typeCode = getAccountTypeCode(this.accountTypeSpinner.getSelectedItem().toString());
            String verifyInput = this.verifyEdit.getText().toString();
            String verifyType = verifyTypes[this.extendsPassSpinner.getSelectedItemPosition()];
            String verifyTypeValue = verifyTypeValues[this.extendsPassSpinner.getSelectedItemPosition()];
            if (verifyType.equals("验证码")) {
                verifyInput = "";
                verifyTypeValue = "";
            }
            TradeResponse request = new TradeResponse("11100").put("1205", "13")
                    .put("1203", AccountCache.userInfo[0]).put("1016", this.presetAccount == null ? account : this.presetAccount)
                    .put("1019", this.presetAccount != null ? this.presetAccount : account)
                    .put("1005", this.departCode == null ? "" : this.departCode)
                    .put("1030", password)
                    .put("1325",
                    "27,11105,11133,11135,11141,11143,11137,11147,11151,11125,11149,11917,11909,11913,11907,11165,12093,12099,12097,11927,12075,12025,11153,12557,12519,12601,12599,12413")
                    .put("1329", AccountCache.tradeVersion).put("1330", "1").put("1021", typeCode).put("1202", "6.31")
                    .put("6129", "20000")
                    .put("6130", Globals.clientParam6130).put("6131", Globals.clientParam6131).put("1202", "android 6.31");
            request.put("1332", verifyTypeValue);
            request.put("1324", verifyInput);
            // field 1325 starts with the number of listed codes
            String fields = request.get("1325");
            int comma = fields.indexOf(",");
            String countText = fields.substring(0, comma);
            StringBuilder merged = new StringBuilder();
            StringBuilder extra = new StringBuilder();
            extra.append(TradeFieldNames.getFieldId(12190)).append(",");
            extra.append(TradeFieldNames.getFieldId(12194)).append(",");
            extra.append(TradeFieldNames.getFieldId(12198)).append(",");
            extra.append(TradeFieldNames.getFieldId(12206)).append(",");
            extra.append(TradeFieldNames.getFieldId(12208)).append(",");
            extra.append(TradeFieldNames.getFieldId(12210)).append(",");
            extra.append(TradeFieldNames.getFieldId(12216)).append(",");
            extra.append(TradeFieldNames.getFieldId(12218)).append(",");
            extra.append(TradeFieldNames.getFieldId(12220)).append(",");
            extra.append(TradeFieldNames.getFieldId(12214)).append(",");
            extra.append(TradeFieldNames.getFieldId(12284)).append(",");
            extra.append(TradeFieldNames.getFieldId(12286)).append(",");
            extra.append(TradeFieldNames.getFieldId(12288)).append(",");
            extra.append(TradeFieldNames.getFieldId(12290)).append(",");
            extra.append(TradeFieldNames.getFieldId(12328)).append(",");
            extra.append(TradeFieldNames.getFieldId(12340)).append(",");
            extra.append(TradeFieldNames.getFieldId(12202)).append(",");
            extra.append(TradeFieldNames.getFieldId(12248)).append(",");
            StringBuilder tradeExtra = extra.append(TradeFieldNames.getFieldId(12410));
            int count = Integer.parseInt(countText);
            String rest = fields.substring(comma + 1, fields.length());
            merged.append(count + 19).append(",");
            merged.append(rest).append(",");
            request.put("1325", merged.append(tradeExtra).toString());
            String fundFields = request.get("1325");
            int fundComma = fundFields.indexOf(",");
            String fundCountText = fundFields.substring(0, fundComma);
            StringBuilder fundMerged = new StringBuilder();
            StringBuilder fundList = new StringBuilder();
            fundList.append(FundFieldNames.getFieldId(12292)).append(",");
            fundList.append(FundFieldNames.getFieldId(12294)).append(",");
            fundList.append(FundFieldNames.getFieldId(12298)).append(",");
            fundList.append(FundFieldNames.getFieldId(12300)).append(",");
            fundList.append(FundFieldNames.getFieldId(12302)).append(",");
            fundList.append(FundFieldNames.getFieldId(12310)).append(",");
            fundList.append(FundFieldNames.getFieldId(12314)).append(",");
            fundList.append(FundFieldNames.getFieldId(12316)).append(",");
            fundList.append(FundFieldNames.getFieldId(12318)).append(",");
            fundList.append(FundFieldNames.getFieldId(12382)).append(",");
            fundList.append(FundFieldNames.getFieldId(12976)).append(",");
            StringBuilder fundExtra = fundList.append(FundFieldNames.getFieldId(12376));
            int fundCount = Integer.parseInt(fundCountText);
            String fundRest = fundFields.substring(fundComma + 1, fundFields.length());
            fundMerged.append(fundCount + 12).append(",");
            fundMerged.append(fundRest).append(",");
            request.put("1325", fundMerged.append(fundExtra).toString());
            String riskFields = request.get("1325");
            int riskComma = riskFields.indexOf(",");
            String riskCountText = riskFields.substring(0, riskComma);
            StringBuilder riskMerged = new StringBuilder();
            StringBuilder riskList = new StringBuilder();
            riskList.append(RiskFieldNames.getFieldId(12388)).append(",");
            riskList.append(RiskFieldNames.getFieldId(12390)).append(",");
            riskList.append(RiskFieldNames.getFieldId(12394)).append(",");
            riskList.append(RiskFieldNames.getFieldId(12396)).append(",");
            riskList.append(RiskFieldNames.getFieldId(12398)).append(",");
            StringBuilder riskExtra = riskList.append(RiskFieldNames.getFieldId(12400));
            int riskCount = Integer.parseInt(riskCountText);
            String riskRest = riskFields.substring(riskComma + 1, riskFields.length());
            riskMerged.append(riskCount + 6).append(",");
            riskMerged.append(riskRest).append(",");
            request.put("1325", riskMerged.append(riskExtra).toString());
            String marginFields = request.get("1325");
            int marginComma = marginFields.indexOf(",");
            String marginCountText = marginFields.substring(0, marginComma);
            StringBuilder marginMerged = new StringBuilder();
            StringBuilder marginList = new StringBuilder();
            marginList.append(MarginFieldNames.getFieldId(12344)).append(",");
            StringBuilder marginExtra = marginList.append(MarginFieldNames.getFieldId(12346));
            int marginCount = Integer.parseInt(marginCountText);
            String marginRest = marginFields.substring(marginComma + 1, marginFields.length());
            marginMerged.append(marginCount + 2).append(",");
            marginMerged.append(marginRest).append(",");
            request.put("1325", marginMerged.append(marginExtra).toString());
            TradeResponse fullRequest = ShAndHkTradeMenu.appendRequestFields(FundAccountOpen.appendRequestFields(request));
            String finalFields = fullRequest.get("1325");
            int finalComma = finalFields.indexOf(",");
            String finalCountText = finalFields.substring(0, finalComma);
            StringBuilder finalMerged = new StringBuilder();
            StringBuilder finalExtra = new StringBuilder().append("12935,").append("12927,").append("12925");
            int finalCount = Integer.parseInt(finalCountText);
            String finalRest = finalFields.substring(finalComma + 1, finalFields.length());
            finalMerged.append(finalCount + 3).append(",");
            finalMerged.append(finalRest).append(",");
            fullRequest.put("1325", finalMerged.append(finalExtra).toString());
            PacketFrame[] packetFrames = {new PacketFrame(fullRequest.getBytes())};
            sendRequest(new NetRequest(packetFrames, 21000, 3002), 0);
        } catch (Exception e) {
            Log.e("TradeLogin", e.toString());
            showToast("无法连接到服务器");
        }
    }

    void sendOptionsLogin() {
        try {
            String account = this.accountEdit.getText().toString();
            String password = this.passEdit.getText().toString();
            String typeCode = getAccountTypeCode(this.accountTypeSpinner.getSelectedItem().toString());
            String verifyInput = this.verifyEdit.getText().toString();
            String verifyType = verifyTypes[this.extendsPassSpinner.getSelectedItemPosition()];
            String verifyTypeValue = verifyTypeValues[this.extendsPassSpinner.getSelectedItemPosition()];
            if (verifyType.equals("验证码")) {
                verifyInput = "";
                verifyTypeValue = "";
            }
            TradeResponse request = new TradeResponse("11100").put("1205", "13")
                    .put("1203", AccountCache.userInfo[0]).put("1005", this.departCode == null ? "" : this.departCode)
                    .put("1016", this.presetAccount == null ? account : this.presetAccount).put("1030", password)
                    .put("1021", typeCode)
                    .put("1019", this.presetAccount != null ? this.presetAccount : account).put("1324", verifyInput)
                    .put("1332", verifyTypeValue)
                    .put("1325", "11,12569,12573,12575,12577,12579,12581,12587,12589,12591,12593,11125")
                    .put("1329", AccountCache.tradeVersion)
                    .put("1330", "1").put("1202", "6.31").put("2315", "1").put("6129", "20000")
                    .put("6130", Globals.clientParam6130).put("6131", Globals.clientParam6131).put("1202", "android 6.31");
            PacketFrame[] packetFrames = {new PacketFrame(request.getBytes())};
            sendRequest(new NetRequest(packetFrames, 21000, 3002), 0);
        } catch (Exception e) {
            Log.e("TradeLogin", e.toString());
            showToast("无法连接到服务器");
        }
    }

    void suppressNextPrompt() {
        this.suppressPrompt = true;
    }

    void onAccountDeleted() {
        int len = AccountCache.accounts.length;
        this.tradeAccounts.removeAll(this.tradeAccounts);
        this.marginAccounts.removeAll(this.marginAccounts);
        this.optionAccounts.removeAll(this.optionAccounts);
        for (int i = 0; i < len; i++) {
            String type = AccountCache.accounts[i][0];
            if (type.equals(String.valueOf(0))) {
                this.tradeAccounts.add(AccountCache.accounts[i][2]);
            } else if (type.equals(String.valueOf(1))) {
                this.marginAccounts.add(AccountCache.accounts[i][2]);
            } else if (type.equals(String.valueOf(2))) {
                this.optionAccounts.add(AccountCache.accounts[i][2]);
            }
        }
        if (loginState == 0) {
            this.accountDropDown.setItems(this.tradeAccounts);
        } else if (loginState == 1) {
            this.accountDropDown.setItems(this.marginAccounts);
        } else if (loginState == 2) {
            this.accountDropDown.setItems(this.optionAccounts);
        }
        requestAccountSummary();
        this.accountEdit.setText(null);
    }

    public final void requestAccountSummary() {
        String zjzh = AccountCache.userInfo[0];
        String khh = AccountCache.userInfo[1];
        TradeResponse request = new TradeResponse("13008").put("2000", "").put("2002", zjzh).put("2007", khh).put("32003", "-1");
        PacketFrame[] packetFrames = {new PacketFrame(request.getBytes())};
        sendRequest(new NetRequest(packetFrames, 21000, 3034), 5);
    }

    @Override
    public final void initViews() {
        menuType = -1;
        this.screenId = 3002;
        this.accountCache = new AccountCache(this);
        this.accountCache.close();
        this.tradeAccounts = new ArrayList<>();
        this.marginAccounts = new ArrayList<>();
        this.optionAccounts = new ArrayList<>();
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                this.jumpAction = (ActionJump) bundle.getParcelable("action_jump");
            }
        }
        if (AccountCache.userInfo == null || AccountCache.userInfo.length == 0 || AccountCache.userInfo[0].equals("")
                || AccountCache.userInfo[1].equals("")) {
            goToMobileLogin();
            return;
        }
        if (intent != null) {
            Bundle loginExtras = intent.getExtras();
            if (loginExtras != null) {
                this.departCode = loginExtras.getString("depart");
                currentDepartCode = this.departCode;
                this.departName = loginExtras.getString("depart_hz");
                this.loginTypeName = loginExtras.getString("type");
                this.presetAccount = loginExtras.getString("account");
                loginState = loginExtras.getInt("login_state", -1);
                isRegister = loginExtras.getBoolean("register", false);
            } else {
                this.departCode = "";
                this.departName = "";
            }
        }
        setContentView(R.layout.tradelogin_layout);
        this.loginTypeLayout = (LinearLayout) findViewById(R.id.loginType);
        this.tradeButton = (Button) findViewById(R.id.trade);
        this.marginButton = (Button) findViewById(R.id.margin);
        this.stockOptionsButton = (Button) findViewById(R.id.stockOptions);
        this.loginTypeLayout.setVisibility(View.VISIBLE);
        this.departEdit = (EditText) findViewById(R.id.depart);
        if (this.departName == null || this.departName.equals("")) {
            this.departEdit.setHint("点击选择营业部");
        } else {
            this.departEdit.setText(this.departName);
        }
        this.accountTypeSpinner = (Spinner) findViewById(R.id.account_type);
        this.accountTypeSpinner.setOnItemSelectedListener(new AccountTypeSelectListener(this));
        this.dropdownLayout = (LinearLayout) findViewById(R.id.dropdown);
        this.accountEdit = (EditText) findViewById(R.id.account);
        this.accountEdit.addTextChangedListener(new AccountTextWatcher(this));
        if (this.presetAccount != null) {
            this.accountEdit.setText(this.presetAccount);
        }
        this.downArrowImage = (ImageView) findViewById(R.id.down_ctrl);
        this.accountDropDown = new AccountDropDown(this);
        this.accountDropDown.setAnchor(this.downArrowImage);
        this.accountDropDown.setItemClickListener(new DropDownItemListener(this));
        this.accountDropDown.setDismissListener(new DropDownDismissListener(this));
        this.passEdit = (EditText) findViewById(R.id.pass);
        this.passEdit.setOnEditorActionListener(new PassEditorActionListener(this));
        this.protectCheck = (CheckBox) findViewById(R.id.protect_account);
        this.saveCheck = (CheckBox) findViewById(R.id.save_account);
        this.loginButton = (Button) findViewById(R.id.login);
        this.tradeButton.setOnClickListener(new TradeTabClickListener(this));
        this.marginButton.setOnClickListener(new MarginTabClickListener(this));
        this.stockOptionsButton.setOnClickListener(new OptionTabClickListener(this));
        this.departEdit.setOnClickListener(new DepartClickListener(this));
        this.protectCheck.setOnCheckedChangeListener(new PassProtectCheckListener(this));
        this.saveCheck.setOnCheckedChangeListener(new SaveAccountCheckListener(this));
        if (saveAccount) {
            this.saveCheck.setChecked(true);
        } else {
            this.saveCheck.setChecked(false);
        }
        this.downArrowImage.setOnClickListener(new DownArrowClickListener(this));
        this.extendsPassLayout = (LinearLayout) findViewById(R.id.extendspass_linear);
        this.extendsPassSpinner = (Spinner) findViewById(R.id.extendspass_spinner);
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, verifyTypes);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.extendsPassSpinner.setAdapter(spinnerAdapter);
        this.extendsPassSpinner.setOnItemSelectedListener(new ExtendsPassSelectListener(this));
        this.verifyText = (TextView) findViewById(R.id.verify_text);
        this.verifyEdit = (EditText) findViewById(R.id.verify_edit);
        this.verifyText.setText(String.valueOf(VerifyCodeGenerator.generate()));
        refreshVerifyCode();
        this.loginButton.setOnClickListener(new LoginClickListener(this));
        TaskBar taskBar = (TaskBar) findViewById(R.id.mainmenu_btnbar);
        taskBar.setSelectedIndex(-1);
        taskBar.setFocusIndex(-1);
        if (AccountCache.accounts == null) {
            this.downArrowImage.setVisibility(View.GONE);
        } else {
            this.accountCount = AccountCache.accounts.length;
            if (this.accountCount == 0) {
                this.downArrowImage.setVisibility(View.GONE);
            } else {
                AccountCache.brokerName = "示例公司";
            }
        }
        refreshAccountLists();
        this.extendsPassLayout.setVisibility(View.VISIBLE);
        this.userAccountId = AccountCache.userInfo[0];
        this.userAccountKey = AccountCache.userInfo[1];
        requestSessionKey();
    }

    @Override
    public final void onTimerEvent(int timerId) {
    }

    @Override
    public final void onMenuCreated(Menu menu) {
    }

    @Override
    public final void onNetworkResponse(NetResponse response) {
        PacketFrame[] tradeDatas = response.getFrames();
        if (response.getTag() != -1369) {
            if (tradeDatas == null) {
                if (response.getTag() == 0) {
                    showToast("\u3000\u3000连接失败，请重试!");
                    TradeRequest.setLoginRequest(null);
                }
            } else {
                if (response.getTag() == 4) {
                    TradeResponse res = TradeResponse.parse(tradeDatas[0].getData());
                    if (!res.isSuccess()) {
                        showToast(res.getMessage());
                        accountTypeCodes = new String[this.defaultAccountTypeCodes.length];
                        accountTypeNames = new String[this.defaultAccountTypeNames.length];
                        accountTypeCodes = this.defaultAccountTypeCodes;
                        accountTypeNames = this.defaultAccountTypeNames;
                        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this,
                                android.R.layout.simple_spinner_item, accountTypeNames);
                        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        this.accountTypeSpinner.setAdapter(spinnerAdapter);
                        return;
                    }
                    int typeCount = res.getRowCount();
                    accountTypeCodes = new String[typeCount];
                    accountTypeNames = new String[typeCount];
                    for (int row = 0; row < typeCount; row++) {
                        accountTypeCodes[row] = res.getString(row, "1021");
                        accountTypeNames[row] = findAccountTypeName(accountTypeCodes[row]);
                    }
                    ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this,
                            android.R.layout.simple_spinner_item, accountTypeNames);
                    spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    this.accountTypeSpinner.setAdapter(spinnerAdapter);
                    if (isRegister) {
                        fillRegisterForm();
                    } else if (loginState == 1) {
                        selectMarginTab();
                    } else if (loginState == 0) {
                        selectTradeTab();
                    } else if (loginState == 2) {
                        selectOptionTab();
                    }
                }
                if (response.getTag() == 5) {
                    String rawString = PacketCodec.decodeString(tradeDatas[0].getData());
                    if (!TradeResponse.fromString(rawString).isSuccess()) {
                        Toast toast = Toast.makeText(this, "\u3000\u3000验证失败。", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else {
                        Globals.unifiedDepartFlag = null;
                        Globals.unifiedDepartCode = null;
                        int flagIndex = rawString.indexOf("\u000132003=");
                        if (flagIndex != -1) {
                            int startIdx = flagIndex + 7;
                            int endIdx = rawString.indexOf("\u0001", startIdx);
                            if (endIdx != -1 && endIdx > startIdx) {
                                Globals.unifiedDepartFlag = rawString.substring(startIdx, endIdx).trim();
                            }
                        }
                        int codeIndex = rawString.indexOf("\u000132002=");
                        if (codeIndex != -1) {
                            int startIdx = codeIndex + 7;
                            int endIdx = rawString.indexOf("\u0001", startIdx);
                            if (endIdx != -1 && endIdx > startIdx) {
                                Globals.unifiedDepartCode = rawString.substring(startIdx, endIdx).trim();
                            }
                        }
                        if (Globals.unifiedDepartFlag == null || !Globals.unifiedDepartFlag.equals("1")) {
                            this.departEdit.setText(null);
                            this.departEdit.setHint("点击选择营业部");
                            this.departEdit.setClickable(true);
                            this.departFixed = false;
                        } else {
                            if (Globals.unifiedDepartCode == null) {
                                Globals.unifiedDepartCode = "";
                            }
                            this.departCode = Globals.unifiedDepartCode;
                            currentDepartCode = Globals.unifiedDepartCode;
                            this.departName = "证券交易中心";
                            this.departEdit.setText(this.departName);
                            this.departEdit.setClickable(false);
                            this.departEdit.setOnClickListener(null);
                            this.departFixed = true;
                        }
                        if (this.suppressPrompt) {
                            this.suppressPrompt = false;
                        } else {
                            requestAccountTypes();
                        }
                    }
                } else if (response.getTag() == 6) {
                    PacketCodec resPacket = new PacketCodec(tradeDatas[0].getData());
                    boolean success = resPacket.readBoolean();
                    byte[] salt = resPacket.readBytes(16);
                    byte[] realPass = resPacket.readBytes(16);
                    int seed = resPacket.readInt();
                    if (success) {
                        byte[] key = this.userAccountKey.getBytes();
                        byte[] keydata = new byte[(salt.length + key.length + this.sessionKey.length)];
                        System.arraycopy(salt, 0, keydata, 0, salt.length);
                        System.arraycopy(key, 0, keydata, salt.length, key.length);
                        System.arraycopy(this.sessionKey, 0, keydata, key.length + salt.length, this.sessionKey.length);
                        byte[] md5Pass = HashUtil.digest(keydata);
                        if (!PacketFrame.bytesEqual(salt, CipherUtil.decrypt(realPass, md5Pass))) {
                            showWarningDialog("\u3000\u3000验证失败，请重新注册。");
                        } else {
                            PacketFrame.setSessionKey(md5Pass, seed);
                            if (accountTypeCodes == null || accountTypeNames == null || Globals.unifiedDepartFlag == null) {
                                if (!isRegister) {
                                    requestAccountSummary();
                                } else {
                                    requestAccountTypes();
                                }
                            } else {
                                ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this,
                                        android.R.layout.simple_spinner_item, accountTypeNames);
                                spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                this.accountTypeSpinner.setAdapter(spinnerAdapter);
                                if (Globals.unifiedDepartFlag == null || !Globals.unifiedDepartFlag.equals("1")) {
                                    this.departEdit.setHint("点击选择营业部");
                                    this.departEdit.setClickable(true);
                                    this.departFixed = false;
                                } else {
                                    this.departCode = Globals.unifiedDepartCode;
                                    this.departName = "证券交易中心";
                                    this.departEdit.setText(this.departName);
                                    this.departEdit.setClickable(false);
                                    this.departEdit.setOnClickListener(null);
                                    this.departFixed = true;
                                }
                                if (loginState == 1) {
                                    selectMarginTab();
                                } else if (loginState == 0) {
                                    selectTradeTab();
                                } else if (loginState == 2) {
                                    selectOptionTab();
                                }
                            }
                        }
                    } else {
                        showWarningDialog("\u3000\u3000验证失败，请重新注册。");
                    }
                } else {
                    if (response.getTag() == 0) {
                        String rawString = PacketCodec.decodeString(tradeDatas[0].getData());
                        TradeResponse res = TradeResponse.parse(tradeDatas[0].getData());
                        if (!res.isSuccess()) {
                            showToast(res.getMessage());
                            TradeRequest.setLoginRequest(null);
                            return;
                        }
                        Globals.lastRequestTime = System.currentTimeMillis();
                        Globals.loginTime = System.currentTimeMillis();
                        sessionId = res.getString(0, "21010");
                        TradeResponse loginPush = new TradeResponse(null).put("21010", sessionId).put("1205", "13")
                                .put("1207", res.getString(0, "1207")).put("1203", AccountCache.userInfo[0])
                                .put("1005", res.getString(0, "1005")).put("1016", res.getString(0, "1016"));
                        TradeRequest.setLoginRequest(loginPush.put("1030", this.passEdit.getText().toString())
                                .put("1750", "2").put("6129", "20000").put("6130", Globals.clientParam6130)
                                .put("6131", Globals.clientParam6131).put("1202", "android 6.31"));
                        TradeRequest.setServerParams(res.getString(0, "1215"), res.getString(0, "1216"));
                        loginAccount = this.accountEdit.getText().toString();
                        loginPassword = this.passEdit.getText().toString();
                        this.departCode = res.getString(0, "1005");
                        RegisteredAuthentication.value1460 = res.getString(0, "1460");
                        TradeLoginInfo.loginInfo = res.getTable();
                        FundRiskEvaluation2.value1350 = res.getInt(0, "1350");
                        FundRiskEvaluation2.value1671 = res.getInt(0, "1671");
                        FundMenu.riskLevelName = res.getString(0, "1336");
                        FundMenu.riskLevel = res.getString(0, "1322");
                        FundMenu.riskLevelCode = res.getString(0, "1393");
                        FundMenu.riskHint = res.getString(0, "1580");
                        FundMenu.riskTestExpireDate = res.getString(0, "1337");
                        if ((TransferQuiry.value1403 = res.getString(0, "1403")) == null) {
                            TransferQuiry.value1403 = "1";
                        }
                        int bankToStockStatus = res.getInt(0, "1563");
                        if (bankToStockStatus != -1 && bankToStockStatus != 0) {
                            if (bankToStockStatus == 1) {
                                TransferMenu.bankToStockEnabled = true;
                            }
                        } else {
                            TransferMenu.bankToStockEnabled = false;
                        }
                        if (res.getInt(0, "1562") == 0) {
                            TransferMenu.stockToBankMode = 0;
                        } else {
                            TransferMenu.stockToBankMode = 1;
                        }
                        TransferMenu.value1570 = res.getString(0, "1570");
                        StockAccountInfo.value1832 = res.getString(0, "1832");
                        StockAccountInfo.value1755 = res.getString(0, "1755");
                        StockAccountInfo.value1756 = res.getString(0, "1756");
                        StockOptionsState.value1755 = res.getString(0, "1755");
                        StockOptionsState.value1756 = res.getString(0, "1756");
                        StockAccountInfo.value1831 = res.getString(0, "1831");
                        if ((StockOptionsState.value1831 = res.getString(0, "1831")) != null
                                && StockOptionsState.value1831.equals("1")) {
                            StockOptionsState.enabled = true;
                        } else {
                            StockOptionsState.enabled = false;
                        }
                        StockAccountInfo.value1832 = res.getString(0, "1832");
                        if ((HistoryQuiry.value1402 = res.getString(0, "1402")) == null) {
                            HistoryQuiry.value1402 = "1";
                        }
                        Security.value9028 = res.getString(0, "9028");
                        Security.value9027 = res.getString(0, "9027");
                        Security.value9029 = res.getString(0, "9029");
                        Security.value1204 = res.getString(0, "1204");
                        Security.value1203 = res.getString(0, "1203");
                        Security.reservedInfo = res.getString(0, "9007");
                        String stockCustomerType = res.getString(0, "1677");
                        if (stockCustomerType != null && !stockCustomerType.equals("")) {
                            Security.customerType = Integer.parseInt(stockCustomerType);
                        }
                        String newTradeVersion = res.getString(0, "1329");
                        if (newTradeVersion != null && !AccountCache.tradeVersion.equals(newTradeVersion)) {
                            AccountCache versionCache = new AccountCache(getApplication());
                            versionCache.close();
                            AccountCache.tradeVersion = newTradeVersion;
                            versionCache.save(AccountCache.TRADE_VERSION);
                            versionCache.close();
                        }
                        String menuConfig = res.getString(0, "1331");
                        if (menuConfig == null || menuConfig.length() == 0) {
                            this.needReload = true;
                            return;
                        }
                        if (!menuConfig.substring(1, 2).equals("1")) {
                            // the field tables saved earlier are reused
                            for (int i = 0; i < AccountCache.configCodes.length; i++) {
                                String code = AccountCache.configCodes[i];
                                String[] values = AccountCache.configValues[i];
                                String[] keys = AccountCache.configKeys[i];
                                if (code.equals("11133")) {
                                    values11133 = values;
                                    keys11133 = keys;
                                } else if (code.equals("11105")) {
                                    values11105 = values;
                                    keys11105 = keys;
                                } else if (code.equals("11147")) {
                                    values11147 = values;
                                    keys11147 = keys;
                                } else if (code.equals("11135")) {
                                    values11135 = values;
                                    keys11135 = keys;
                                } else if (code.equals("11141")) {
                                    values11141 = values;
                                    keys11141 = keys;
                                } else if (code.equals("11143")) {
                                    values11143 = values;
                                    keys11143 = keys;
                                } else if (code.equals("11149")) {
                                    values11149 = values;
                                    keys11149 = keys;
                                } else if (code.equals("11151")) {
                                    values11151 = values;
                                    keys11151 = keys;
                                } else if (code.equals("11165")) {
                                    values11165 = values;
                                    keys11165 = keys;
                                } else if (code.equals("11125")) {
                                    values11125 = values;
                                    keys11125 = keys;
                                } else if (code.equals("11927")) {
                                    values11927 = values;
                                    keys11927 = keys;
                                } else if (code.equals("11917")) {
                                    values11917 = values;
                                    keys11917 = keys;
                                } else if (code.equals("12093")) {
                                    values12093 = values;
                                    keys12093 = keys;
                                } else if (code.equals("12097")) {
                                    values12097 = values;
                                    keys12097 = keys;
                                } else if (code.equals("12099")) {
                                    values12099 = values;
                                    keys12099 = keys;
                                } else if (code.equals("11909")) {
                                    values11909 = values;
                                    keys11909 = keys;
                                } else if (code.equals("11913")) {
                                    values11913 = values;
                                    keys11913 = keys;
                                } else if (code.equals("11907")) {
                                    values11907 = values;
                                    keys11907 = keys;
                                } else if (code.equals("11137")) {
                                    values11137 = values;
                                    keys11137 = keys;
                                } else if (code.equals("12075")) {
                                    values12075 = values;
                                    keys12075 = keys;
                                } else if (code.equals("12025")) {
                                    values12025 = values;
                                    keys12025 = keys;
                                } else if (code.equals("11153")) {
                                    values11153 = values;
                                    keys11153 = keys;
                                } else if (code.equals("12413")) {
                                    values12413 = values;
                                    keys12413 = keys;
                                } else if (code.equals("12295")) {
                                    values12295 = values;
                                    keys12295 = keys;
                                } else if (code.equals("12557")) {
                                    values12557 = values;
                                    keys12557 = keys;
                                } else if (code.equals("12519")) {
                                    values12519 = values;
                                    keys12519 = keys;
                                } else if (code.equals("12133")) {
                                    values12133 = values;
                                    keys12133 = keys;
                                } else if (code.equals("12131")) {
                                    values12131 = values;
                                    keys12131 = keys;
                                } else if (code.equals("12139")) {
                                    values12139 = values;
                                    keys12139 = keys;
                                } else if (code.equals("12143")) {
                                    values12143 = values;
                                    keys12143 = keys;
                                } else if (code.equals("12123")) {
                                    values12123 = values;
                                    keys12123 = keys;
                                } else if (code.equals("12127")) {
                                    values12127 = values;
                                    keys12127 = keys;
                                } else if (code.equals("12029")) {
                                    values12029 = values;
                                    keys12029 = keys;
                                } else if (code.equals("12141")) {
                                    values12141 = values;
                                    keys12141 = keys;
                                } else if (code.equals("12155")) {
                                    values12155 = values;
                                    keys12155 = keys;
                                } else if (code.equals("12153")) {
                                    values12153 = values;
                                    keys12153 = keys;
                                } else if (code.equals("12145")) {
                                    values12145 = values;
                                    keys12145 = keys;
                                } else if (code.equals("12051")) {
                                    values12051 = values;
                                    keys12051 = keys;
                                } else if (code.equals("12147")) {
                                    values12147 = values;
                                    keys12147 = keys;
                                } else if (code.equals("12149")) {
                                    values12149 = values;
                                    keys12149 = keys;
                                } else if (code.equals("12181")) {
                                    values12181 = values;
                                    keys12181 = keys;
                                } else if (code.equals("12253")) {
                                    values12253 = values;
                                    keys12253 = keys;
                                } else if (code.equals("12255")) {
                                    values12255 = values;
                                    keys12255 = keys;
                                } else if (code.equals("12327")) {
                                    values12327 = values;
                                    keys12327 = keys;
                                } else if (code.equals("12323")) {
                                    values12323 = values;
                                    keys12323 = keys;
                                } else if (code.equals("12325")) {
                                    values12325 = values;
                                    keys12325 = keys;
                                } else if (code.equals("12321")) {
                                    values12321 = values;
                                    keys12321 = keys;
                                } else if (code.equals("12353")) {
                                    values12353 = values;
                                    keys12353 = keys;
                                } else if (code.equals("12369")) {
                                    values12369 = values;
                                    keys12369 = keys;
                                } else if (code.equals("12371")) {
                                    values12371 = values;
                                    keys12371 = keys;
                                } else if (code.equals("12241")) {
                                    values12241 = values;
                                    keys12241 = keys;
                                } else if (code.equals("12601")) {
                                    values12601 = values;
                                    keys12601 = keys;
                                } else if (code.equals("12599")) {
                                    values12599 = values;
                                    keys12599 = keys;
                                }
                                TradeFieldNames.registerFields(code, values, keys);
                                FundFieldNames.registerFields(code, values, keys);
                                RiskFieldNames.registerFields(code, values, keys);
                                MarginFieldNames.registerFields(code, values, keys);
                                FundAccountOpen.registerFields(code, values, keys);
                                StockOptionsState.registerFields(code, values, keys);
                                ShAndHkTradeMenu.registerFields(code, values, keys);
                                NewShareFieldHandler.registerFields(code, values, keys);
                            }
                            int tagIndex = rawString.indexOf("\u000121000=");
                            int holderCount;
                            // the holder accounts are the second block: without one there are none
                            if (tagIndex != -1 && rawString.indexOf("\u000121000=", tagIndex + 7) != -1) {
                                tagIndex += 7;
                                int valueStart = rawString.indexOf("\u000121000=", tagIndex) + 7;
                                int valueEnd = rawString.indexOf("\u0001", valueStart);
                                if (valueEnd != -1 && valueEnd > valueStart) {
                                    holderCount = ParseUtil.toInt(rawString.substring(valueStart, valueEnd).trim());
                                } else {
                                    holderCount = 0;
                                }
                            } else {
                                holderCount = 0;
                            }
                            String[][] accounts = new String[holderCount][3];
                            for (int i = 0; i < holderCount; i++) {
                                accounts[i][0] = res.getString(i + 1, "1021");
                                accounts[i][1] = res.getString(i + 1, "1019");
                                accounts[i][2] = res.getString(i + 1, "1394");
                            }
                            TradeRequest.holderAccounts = accounts;
                        } else {
                            int tagIndex = rawString.indexOf("\u000121000=");
                            int holderCount;
                            // the holder accounts are the second block: without one there are none
                            if (tagIndex != -1 && rawString.indexOf("\u000121000=", tagIndex + 7) != -1) {
                                tagIndex += 7;
                                int valueStart = rawString.indexOf("\u000121000=", tagIndex) + 7;
                                int valueEnd = rawString.indexOf("\u0001", valueStart);
                                if (valueEnd != -1 && valueEnd > valueStart) {
                                    holderCount = ParseUtil.toInt(rawString.substring(valueStart, valueEnd).trim());
                                } else {
                                    holderCount = 0;
                                }
                            } else {
                                holderCount = 0;
                            }
                            // rows after the holder accounts carry the field tables
                            int len = res.getRowCount() - holderCount - 1;
                            AccountCache.configCodes = new String[len];
                            AccountCache.configValues = new String[len][];
                            AccountCache.configKeys = new String[len][];
                            for (int i = 0; i < len; i++) {
                                String config = res.getString(i + holderCount + 1, "1326");
                                int beginIdx = config.indexOf(",");
                                String routeName = config.substring(0, beginIdx);
                                String configValue = config.substring(beginIdx + 1);
                                int beginIdx2 = configValue.indexOf(",");
                                int fieldCount = Integer.parseInt(configValue.substring(0, beginIdx2));
                                String remaining = configValue.substring(beginIdx2 + 1);
                                String[] values = new String[fieldCount];
                                String[] keys = new String[fieldCount];
                                for (int j = 0; j < fieldCount; j++) {
                                    int eqIdx = remaining.indexOf("=");
                                    int colonIdx = remaining.indexOf(":");
                                    int commaIdx = remaining.indexOf(",");
                                    values[j] = "";
                                    keys[j] = "";
                                    String key = remaining.substring(0, eqIdx);
                                    values[j] = trimSpaces(remaining.substring(eqIdx + 1, colonIdx));
                                    keys[j] = key;
                                    remaining = remaining.substring(commaIdx + 1);
                                }
                                if (routeName.equals("11133")) {
                                    values11133 = values;
                                    keys11133 = keys;
                                } else if (routeName.equals("11105")) {
                                    values11105 = values;
                                    keys11105 = keys;
                                } else if (routeName.equals("11147")) {
                                    values11147 = values;
                                    keys11147 = keys;
                                } else if (routeName.equals("11135")) {
                                    values11135 = values;
                                    keys11135 = keys;
                                } else if (routeName.equals("11141")) {
                                    values11141 = values;
                                    keys11141 = keys;
                                } else if (routeName.equals("11143")) {
                                    values11143 = values;
                                    keys11143 = keys;
                                } else if (routeName.equals("11149")) {
                                    values11149 = values;
                                    keys11149 = keys;
                                } else if (routeName.equals("11151")) {
                                    values11151 = values;
                                    keys11151 = keys;
                                } else if (routeName.equals("11165")) {
                                    values11165 = values;
                                    keys11165 = keys;
                                } else if (routeName.equals("11125")) {
                                    values11125 = values;
                                    keys11125 = keys;
                                } else if (routeName.equals("11927")) {
                                    values11927 = values;
                                    keys11927 = keys;
                                } else if (routeName.equals("11917")) {
                                    values11917 = values;
                                    keys11917 = keys;
                                } else if (routeName.equals("12093")) {
                                    values12093 = values;
                                    keys12093 = keys;
                                } else if (routeName.equals("12097")) {
                                    values12097 = values;
                                    keys12097 = keys;
                                } else if (routeName.equals("12099")) {
                                    values12099 = values;
                                    keys12099 = keys;
                                } else if (routeName.equals("11909")) {
                                    values11909 = values;
                                    keys11909 = keys;
                                } else if (routeName.equals("11913")) {
                                    values11913 = values;
                                    keys11913 = keys;
                                } else if (routeName.equals("11907")) {
                                    values11907 = values;
                                    keys11907 = keys;
                                } else if (routeName.equals("11137")) {
                                    values11137 = values;
                                    keys11137 = keys;
                                } else if (routeName.equals("12075")) {
                                    values12075 = values;
                                    keys12075 = keys;
                                } else if (routeName.equals("12025")) {
                                    values12025 = values;
                                    keys12025 = keys;
                                } else if (routeName.equals("11153")) {
                                    values11153 = values;
                                    keys11153 = keys;
                                } else if (routeName.equals("12413")) {
                                    values12413 = values;
                                    keys12413 = keys;
                                } else if (routeName.equals("12295")) {
                                    values12295 = values;
                                    keys12295 = keys;
                                } else if (routeName.equals("12557")) {
                                    values12557 = values;
                                    keys12557 = keys;
                                } else if (routeName.equals("12519")) {
                                    values12519 = values;
                                    keys12519 = keys;
                                } else if (routeName.equals("12133")) {
                                    values12133 = values;
                                    keys12133 = keys;
                                } else if (routeName.equals("12131")) {
                                    values12131 = values;
                                    keys12131 = keys;
                                } else if (routeName.equals("12139")) {
                                    values12139 = values;
                                    keys12139 = keys;
                                } else if (routeName.equals("12143")) {
                                    values12143 = values;
                                    keys12143 = keys;
                                } else if (routeName.equals("12123")) {
                                    values12123 = values;
                                    keys12123 = keys;
                                } else if (routeName.equals("12127")) {
                                    values12127 = values;
                                    keys12127 = keys;
                                } else if (routeName.equals("12029")) {
                                    values12029 = values;
                                    keys12029 = keys;
                                } else if (routeName.equals("12141")) {
                                    values12141 = values;
                                    keys12141 = keys;
                                } else if (routeName.equals("12155")) {
                                    values12155 = values;
                                    keys12155 = keys;
                                } else if (routeName.equals("12153")) {
                                    values12153 = values;
                                    keys12153 = keys;
                                } else if (routeName.equals("12145")) {
                                    values12145 = values;
                                    keys12145 = keys;
                                } else if (routeName.equals("12051")) {
                                    values12051 = values;
                                    keys12051 = keys;
                                } else if (routeName.equals("12147")) {
                                    values12147 = values;
                                    keys12147 = keys;
                                } else if (routeName.equals("12149")) {
                                    values12149 = values;
                                    keys12149 = keys;
                                } else if (routeName.equals("12181")) {
                                    values12181 = values;
                                    keys12181 = keys;
                                } else if (routeName.equals("12253")) {
                                    values12253 = values;
                                    keys12253 = keys;
                                } else if (routeName.equals("12255")) {
                                    values12255 = values;
                                    keys12255 = keys;
                                } else if (routeName.equals("12327")) {
                                    values12327 = values;
                                    keys12327 = keys;
                                } else if (routeName.equals("12323")) {
                                    values12323 = values;
                                    keys12323 = keys;
                                } else if (routeName.equals("12325")) {
                                    values12325 = values;
                                    keys12325 = keys;
                                } else if (routeName.equals("12321")) {
                                    values12321 = values;
                                    keys12321 = keys;
                                } else if (routeName.equals("12353")) {
                                    values12353 = values;
                                    keys12353 = keys;
                                } else if (routeName.equals("12369")) {
                                    values12369 = values;
                                    keys12369 = keys;
                                } else if (routeName.equals("12371")) {
                                    values12371 = values;
                                    keys12371 = keys;
                                } else if (routeName.equals("12241")) {
                                    values12241 = values;
                                    keys12241 = keys;
                                } else if (routeName.equals("12601")) {
                                    values12601 = values;
                                    keys12601 = keys;
                                } else if (routeName.equals("12599")) {
                                    values12599 = values;
                                    keys12599 = keys;
                                }
                                TradeFieldNames.registerFields(routeName, values, keys);
                                FundFieldNames.registerFields(routeName, values, keys);
                                RiskFieldNames.registerFields(routeName, values, keys);
                                MarginFieldNames.registerFields(routeName, values, keys);
                                FundAccountOpen.registerFields(routeName, values, keys);
                                StockOptionsState.registerFields(routeName, values, keys);
                                ShAndHkTradeMenu.registerFields(routeName, values, keys);
                                NewShareFieldHandler.registerFields(routeName, values, keys);
                                AccountCache.configCodes[i] = routeName;
                                AccountCache.configValues[i] = values;
                                AccountCache.configKeys[i] = keys;
                            }
                            this.accountCache.save(AccountCache.CONFIG_CODES);
                            this.accountCache.close();
                            this.accountCache.save(AccountCache.CONFIG_VALUES);
                            this.accountCache.close();
                            this.accountCache.save(AccountCache.CONFIG_KEYS);
                            this.accountCache.close();
                            String[][] accounts = new String[holderCount][3];
                            for (int i = 0; i < holderCount; i++) {
                                accounts[i][0] = res.getString(i + 1, "1021");
                                accounts[i][1] = res.getString(i + 1, "1019");
                                accounts[i][2] = res.getString(i + 1, "1394");
                            }
                            TradeRequest.holderAccounts = accounts;
                        }
                    } else {
                        if (response.getTag() == 3) {
                            TradeResponse res3 = TradeResponse.parse(tradeDatas[0].getData());
                            if (!res3.isSuccess()) {
                                showToast(res3.getMessage());
                                return;
                            }
                            int count = res3.getRowCount();
                            for (int i = 0; i < count; i++) {
                                String str = res3.getString(i, "1326");
                                int commaIdx = str.indexOf(",");
                                String key2 = str.substring(0, commaIdx);
                                String str2 = str.substring(commaIdx + 1);
                                int commaIdx2 = str2.indexOf(",");
                                int cc = Integer.parseInt(str2.substring(0, commaIdx2));
                                String str3 = str2.substring(commaIdx2 + 1);
                                String[] values = new String[cc];
                                String[] k = new String[cc];
                                for (int j = 0; j < cc; j++) {
                                    int eqIdx = str3.indexOf("=");
                                    int colonIdx = str3.indexOf(":");
                                    int finishIdx = str3.indexOf(",");
                                    values[j] = "";
                                    k[j] = "";
                                    String k2 = str3.substring(0, eqIdx);
                                    values[j] = trimSpaces(str3.substring(eqIdx + 1, colonIdx));
                                    k[j] = k2;
                                    str3 = str3.substring(finishIdx + 1);
                                }
                                if (key2.equals("11133")) {
                                    values11133 = values;
                                    keys11133 = k;
                                } else if (key2.equals("11105")) {
                                    values11105 = values;
                                    keys11105 = k;
                                } else if (key2.equals("11147")) {
                                    values11147 = values;
                                    keys11147 = k;
                                } else if (key2.equals("11135")) {
                                    values11135 = values;
                                    keys11135 = k;
                                } else if (key2.equals("11141")) {
                                    values11141 = values;
                                    keys11141 = k;
                                } else if (key2.equals("11143")) {
                                    values11143 = values;
                                    keys11143 = k;
                                } else if (key2.equals("11149")) {
                                    values11149 = values;
                                    keys11149 = k;
                                } else if (key2.equals("11151")) {
                                    values11151 = values;
                                    keys11151 = k;
                                } else if (key2.equals("11165")) {
                                    values11165 = values;
                                    keys11165 = k;
                                } else if (key2.equals("11125")) {
                                    values11125 = values;
                                    keys11125 = k;
                                } else if (key2.equals("11927")) {
                                    values11927 = values;
                                    keys11927 = k;
                                } else if (key2.equals("11917")) {
                                    values11917 = values;
                                    keys11917 = k;
                                } else if (key2.equals("11909")) {
                                    values11909 = values;
                                    keys11909 = k;
                                } else if (key2.equals("11913")) {
                                    values11913 = values;
                                    keys11913 = k;
                                } else if (key2.equals("11907")) {
                                    values11907 = values;
                                    keys11907 = k;
                                } else if (key2.equals("11137")) {
                                    values11137 = values;
                                    keys11137 = k;
                                } else if (key2.equals("12075")) {
                                    values12075 = values;
                                    keys12075 = k;
                                } else if (key2.equals("12025")) {
                                    values12025 = values;
                                    keys12025 = k;
                                } else if (key2.equals("11153")) {
                                    values11153 = values;
                                    keys11153 = k;
                                } else if (key2.equals("12413")) {
                                    values12413 = values;
                                    keys12413 = k;
                                } else if (key2.equals("12295")) {
                                    values12295 = values;
                                    keys12295 = k;
                                } else if (key2.equals("12557")) {
                                    values12557 = values;
                                    keys12557 = k;
                                } else if (key2.equals("12133")) {
                                    values12133 = values;
                                    keys12133 = k;
                                } else if (key2.equals("12131")) {
                                    values12131 = values;
                                    keys12131 = k;
                                } else if (key2.equals("12139")) {
                                    values12139 = values;
                                    keys12139 = k;
                                } else if (key2.equals("12143")) {
                                    values12143 = values;
                                    keys12143 = k;
                                } else if (key2.equals("12123")) {
                                    values12123 = values;
                                    keys12123 = k;
                                } else if (key2.equals("12127")) {
                                    values12127 = values;
                                    keys12127 = k;
                                } else if (key2.equals("12029")) {
                                    values12029 = values;
                                    keys12029 = k;
                                } else if (key2.equals("12141")) {
                                    values12141 = values;
                                    keys12141 = k;
                                } else if (key2.equals("12155")) {
                                    values12155 = values;
                                    keys12155 = k;
                                } else if (key2.equals("12153")) {
                                    values12153 = values;
                                    keys12153 = k;
                                } else if (key2.equals("12145")) {
                                    values12145 = values;
                                    keys12145 = k;
                                } else if (key2.equals("12051")) {
                                    values12051 = values;
                                    keys12051 = k;
                                } else if (key2.equals("12147")) {
                                    values12147 = values;
                                    keys12147 = k;
                                } else if (key2.equals("12149")) {
                                    values12149 = values;
                                    keys12149 = k;
                                } else if (key2.equals("12181")) {
                                    values12181 = values;
                                    keys12181 = k;
                                } else if (key2.equals("12253")) {
                                    values12253 = values;
                                    keys12253 = k;
                                } else if (key2.equals("12255")) {
                                    values12255 = values;
                                    keys12255 = k;
                                } else if (key2.equals("12327")) {
                                    values12327 = values;
                                    keys12327 = k;
                                } else if (key2.equals("12323")) {
                                    values12323 = values;
                                    keys12323 = k;
                                } else if (key2.equals("12325")) {
                                    values12325 = values;
                                    keys12325 = k;
                                } else if (key2.equals("12321")) {
                                    values12321 = values;
                                    keys12321 = k;
                                } else if (key2.equals("12353")) {
                                    values12353 = values;
                                    keys12353 = k;
                                } else if (key2.equals("12369")) {
                                    values12369 = values;
                                    keys12369 = k;
                                } else if (key2.equals("12371")) {
                                    values12371 = values;
                                    keys12371 = k;
                                } else if (key2.equals("12241")) {
                                    values12241 = values;
                                    keys12241 = k;
                                }
                                TradeFieldNames.registerFields(key2, values, k);
                                FundFieldNames.registerFields(key2, values, k);
                                RiskFieldNames.registerFields(key2, values, k);
                                MarginFieldNames.registerFields(key2, values, k);
                                FundAccountOpen.registerFields(key2, values, k);
                            }
                            return;
                        }
                        if (response.getTag() != 2) {
                            return;
                        }
                        TradeResponse res = TradeResponse.parse(tradeDatas[0].getData());
                        if (!res.isSuccess()) {
                            showToast(res.getMessage());
                            TradeRequest.setLoginRequest(null);
                            return;
                        }
                    }
                    completeLogin();
                }
            }
        }
    }

    @Override
    public final void onNetworkConnected() {
        if (this.pendingQuery) {
            String typeCode = getAccountTypeCode(this.accountTypeSpinner.getSelectedItem().toString());
            TradeResponse request = new TradeResponse("13006").put("2002", AccountCache.userInfo[0])
                    .put("2007", AccountCache.userInfo[1]).put("1021", typeCode)
                    .put("1016", this.presetAccount == null ? loginAccount : this.presetAccount)
                    .put("1019", this.presetAccount == null ? loginAccount : this.presetAccount).put("1005", this.departCode);
            PacketFrame[] packetFrames = {new PacketFrame(request.getBytes())};
            sendRequest(new NetRequest(packetFrames, 21000, this.screenId), 2);
            this.pendingQuery = false;
        }
        if (this.needReload) {
            values11133 = null;
            keys11133 = null;
            values11105 = null;
            keys11105 = null;
            values11147 = null;
            keys11147 = null;
            values11135 = null;
            keys11135 = null;
            values11141 = null;
            keys11141 = null;
            values11143 = null;
            keys11143 = null;
            values11149 = null;
            keys11149 = null;
            values11151 = null;
            keys11151 = null;
            values11165 = null;
            keys11165 = null;
            values11125 = null;
            keys11125 = null;
            values11927 = null;
            keys11927 = null;
            values11917 = null;
            keys11917 = null;
            values11909 = null;
            keys11909 = null;
            values11913 = null;
            keys11913 = null;
            values12093 = null;
            keys12093 = null;
            values12097 = null;
            keys12097 = null;
            values12099 = null;
            keys12099 = null;
            values11907 = null;
            keys11907 = null;
            values11137 = null;
            keys11137 = null;
            values12075 = null;
            keys12075 = null;
            values12025 = null;
            keys12025 = null;
            TradeResponse request = TradeRequest.create("12064").put("1325",
                    "21,11105,11133,11135,11141,11143,11137,11147,11151,11125,11149,11917,11909,11913,11907,11165,12093,12099,12097,11927,12075,12025,");
            PacketFrame[] packetFrames = {new PacketFrame(request.getBytes())};
            sendRequest(new NetRequest(packetFrames, 21000, this.screenId), 3);
            this.needReload = false;
        }
    }

    @Override
    public final void onNetworkTimeout() {
    }

    @Override
    public final void onNetworkError() {
        if (this.suppressPrompt) {
            this.suppressPrompt = false;
        }
    }

    public final String getAccountTypeCode(String typeName) {
        if (accountTypeCodes == null || accountTypeNames == null || accountTypeCodes.length != accountTypeNames.length) {
            for (int i = 0; i < this.accountTypeTable.length; i++) {
                if (this.accountTypeTable[i][0].equals(typeName) || this.accountTypeTable[i][1].equals(typeName)) {
                    return this.accountTypeTable[i][0];
                }
            }
        } else {
            for (int i = 0; i < accountTypeNames.length; i++) {
                if (accountTypeNames[i].equals(typeName)) {
                    return accountTypeCodes[i];
                }
            }
        }
        return "无";
    }

    @Override
    public final void goToMainMenu() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        startWindow(MainMenuScreen.class, bundle);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        int count = 1;
        if (loginState == 0) {
            count = this.tradeAccounts.size();
        } else if (loginState == 1) {
            count = this.marginAccounts.size();
        } else if (loginState == 2) {
            count = this.optionAccounts.size();
        }
        int dropDownHeight = (this.dropdownLayout.getHeight() * count) + 30;
        int dropDownWidth = this.dropdownLayout.getWidth();
        if (dropDownHeight < 50) {
            dropDownHeight = 50;
        }
        this.accountDropDown.setHeight(dropDownHeight);
        this.accountDropDown.setWidth(dropDownWidth);
    }
}
