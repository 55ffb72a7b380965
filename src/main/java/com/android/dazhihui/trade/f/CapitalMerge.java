/*
 * A trade screen that gathers funds held in secondary accounts into one collection account.
 * initViews requests the account list (request 12092, tag 0). The tag 0 reply fills accountList,
 * picks the collection account and its currency, and shows the summed amount that can be moved.
 * showConfirmDialog shows the chosen values, and submitMerge sends request 12100 with tag 1, whose
 * reply is shown as a message. pendingRequest holds the request in flight: onNetworkError uses it
 * to pick a toast, and onKeyDown uses it to block the back key.
 */
package com.android.dazhihui.trade.f;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.net.NetRequest;
import com.android.dazhihui.net.NetResponse;
import com.android.dazhihui.trade.AccountEntry;
import com.android.dazhihui.trade.TransferMenu;
import com.android.dazhihui.trade.protocol.PacketFrame;
import com.android.dazhihui.trade.protocol.TradeRequest;
import com.android.dazhihui.trade.protocol.TradeResponse;
import com.android.dazhihui.widget.CustomTitle;
import com.huaanzq.dzh.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class CapitalMerge extends WindowsManager {
    private CustomTitle titleBar;
    Spinner moneySpinner;
    EditText accountEdit;
    EditText passwordEdit;
    EditText amountEdit;
    Button confirmButton;
    Button detailButton;
    /**
     * AccountEntry objects from the tag 0 reply, in reply order. The list is created in initViews
     * and only appended to afterwards.
     */
    private ArrayList accountList;
    /**
     * Running total that can be moved, rounded to two decimals after every addition.
     */
    private double totalAmount;
    /**
     * Becomes true once any row is a main account and is never reset, so it decides which branch
     * onNetworkResponse takes.
     */
    private boolean hasAccount = false;
    /**
     * Collection account, sent as field "1406" by submitMerge.
     */
    String accountNo;
    private String accountType;
    String currencyCode;
    String currencyName;
    /**
     * -1 means no request is in flight; otherwise it holds 12092 or 12100. It is set before each
     * send and cleared by onNetworkResponse or onNetworkError.
     */
    int pendingRequest = -1;

    // Asks the user to confirm the collection before it is submitted.
    static void showConfirmDialog(CapitalMerge merge) {
        // The message uses the fields' current texts, so it shows whatever amountEdit holds when
        // the dialog opens.
        String message = "归集账号:\t" + merge.accountEdit.getText().toString() + "\n币种:\t" + merge.currencyName
                + "\n可转资金:\t" + merge.amountEdit.getText().toString();
        // Only a positive button is set, so closing the dialog any other way submits nothing.
        new AlertDialog.Builder(merge).setTitle("资金归集").setMessage(message)
                .setPositiveButton("确定", new MergeConfirmListener(merge)).show();
    }

    static void submitMerge(CapitalMerge merge) {
        // Recorded before sending so that onNetworkError and onKeyDown can tell a submission is
        // in flight.
        merge.pendingRequest = 12100;
        // The password text is sent as it stands, even when TransferMenu.passwordRequired is false
        // and the field cannot take focus.
        TradeResponse request = TradeRequest.create("12100").put("1406", merge.accountNo)
                .put("1028", merge.currencyCode).put("1031", merge.passwordEdit.getText().toString());
        PacketFrame[] frames = new PacketFrame[]{new PacketFrame(request.getBytes())};
        // Tag 1 routes the reply to the second case in onNetworkResponse.
        merge.sendRequest(new NetRequest(frames, 21000, merge.screenId), 1);
    }

    static void clearPassword(CapitalMerge merge) {
        merge.passwordEdit.setText("");
    }

    public final void openDetail() {
        this.changeTo(CapitalMergeTable.class);
    }

    @Override
	public final void initViews() {
        // The views must be looked up before the request below is sent, because its reply writes
        // into accountEdit, amountEdit and moneySpinner.
        this.setContentView(R.layout.trade_capital_merge);
        this.titleBar = (CustomTitle) this.findViewById(R.id.mainmenu_upbar);
        this.titleBar.setTitle("资金归集");
        this.accountEdit = (EditText) this.findViewById(R.id.et_account);
        this.amountEdit = (EditText) this.findViewById(R.id.et_valid_amount);
        this.confirmButton = (Button) this.findViewById(R.id.btn_confirm);
        this.detailButton = (Button) this.findViewById(R.id.btn_detail);
        this.moneySpinner = (Spinner) this.findViewById(R.id.spinner_money_type);
        this.passwordEdit = (EditText) this.findViewById(R.id.et_valid_pass);
        // Both buttons share one listener class, each with its own instance.
        this.confirmButton.setOnClickListener(new ButtonClickListener(this));
        this.detailButton.setOnClickListener(new ButtonClickListener(this));
        int tag = 0;
        // With no password required, the field shows a hint and cannot take focus, so the user
        // cannot type into it.
        if (!TransferMenu.passwordRequired) {
           this.passwordEdit.setHint("无需填写");
            this.passwordEdit.setFocusable(false);
        }
        this.accountList = new ArrayList();
        // Set before sending so that a network error on the list request shows the matching toast.
        this.pendingRequest = 12092;
        TradeResponse request = TradeRequest.create("12092");
        PacketFrame[] frames = new PacketFrame[]{new PacketFrame(request.getBytes())};
        this.sendRequest(new NetRequest(frames, 21000, screenId), tag);
    }

    @Override
	public final void onTimerEvent(int tick) {
    }

    @Override
	public final void onMenuCreated(Menu menu) {
    }

    @Override
	public final void onNetworkResponse(NetResponse response) {
        // Cleared for every reply, including one without frames, so the back key is no longer
        // blocked after any reply.
        this.pendingRequest = -1;
        PacketFrame frames[] = response.getFrames();
        if (frames == null)
            return;

        // Only the first frame is read; any further frames are ignored.
        PacketFrame frame = frames[0];
        // The tag is the second argument of sendRequest: 0 is the account list sent from initViews,
        // 1 is the collection submitted by submitMerge.
        switch (response.getTag()) {
            case 0: {
                TradeResponse res = TradeResponse.parse(frame.getData());
                if (res.isSuccess()) {
                    int count = res.getRowCount();
                	
                    for (int i = 0; i < count; i++) {
                        AccountEntry entry = new AccountEntry();
                        entry.accountNo = res.getString(i, "1017");
                        entry.field1077 = res.getString(i, "1077");
                        entry.field1186 = res.getString(i, "1186");
                        entry.accountType = res.getString(i, "1187");
                        entry.field1303 = res.getString(i, "1303");
                        entry.field1079 = res.getString(i, "1079");
                        entry.field1078 = res.getString(i, "1078");
                        entry.currencyCode = res.getString(i, "1028");
                        entry.field1413 = res.getString(i, "1413");
                        entry.field1415 = res.getString(i, "1415");
                        entry.field1340 = res.getString(i, "1340");
                        entry.field1339 = res.getString(i, "1339");
                        this.accountList.add(entry);
                        // Each main account overwrites the chosen fields, so with several main
                        // accounts the last one in the list wins.
                        if (entry.isMainAccount()) {
                            this.hasAccount = true;
                            this.accountNo = entry.accountNo;
                            this.accountType = entry.accountType;
                            this.currencyCode = entry.currencyCode;
                            this.currencyName = TradeRequest.getCurrencyName(entry.currencyCode);
                        }
                    }
                    if (this.hasAccount) 
                    {
                    	 this.accountEdit.setText(this.accountNo + "(" + this.accountType + ")");
                    	  ArrayAdapter moneyAdapter;
                    	  // The spinner gets a single item, the chosen currency's name, and is
                    	  // made non-clickable, so the user cannot choose another currency.
                    	  moneyAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, new String[]{currencyName});
                            moneyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            this.moneySpinner.setAdapter(moneyAdapter);
                            this.moneySpinner.setClickable(false);
                            DecimalFormat df = new DecimalFormat("###0.00");
                    		for (int i = 0; i < this.accountList.size() ; i++)
                    		{
                    			AccountEntry entry = (AccountEntry) this.accountList.get(i);
                    			// Main accounts and accounts in a different currency are skipped;
                    			// only secondary accounts in the chosen currency add to the total.
                    			if (entry.isMainAccount() || (!entry.currencyCode.equals(this.currencyCode)))
                    			{
                    			}
                    			else 
                    			{
                    				// TransferMenu.amountMode decides which field is summed: 0
                    				// uses field1079 and 1 uses field1078. Any other mode adds
                    				// nothing, so the display shows 0.00.
                    				if ((TransferMenu.amountMode.intValue() == 0)
                    						   ) 
                    				{
                    					// Double.parseDouble throws NumberFormatException on a
                    					// non-numeric field. Re-parsing the formatted text rounds
                    					// to two decimals, for example 12.5 plus 3.25 gives 15.75.
                    					this.totalAmount += Double.parseDouble(entry.field1079);
                    					this.totalAmount = Double.parseDouble(df.format(totalAmount));
                    				} 
                    				else if ((TransferMenu.amountMode.intValue() == 1)
                    						)
                    				{
                    					this.totalAmount += Double.parseDouble(entry.field1078);
                    					this.totalAmount = Double.parseDouble(df.format(totalAmount));
                    				}
                    			}
                    			
                    		}
                    	  // The "###0.00" pattern always prints two decimals and no grouping, so
                    	  // 1234.5 is shown as 1234.50.
                    	  amountEdit.setText(df.format(this.totalAmount));
                    }
                    else if (!this.accountList.isEmpty())
                    {
                    	this.totalAmount = 0.00;
                    	// With no main account, the first row becomes the collection account; with
                    	// no rows at all, no account is shown.
                    	AccountEntry entry = (AccountEntry) this.accountList.get(0);
                    	this.accountNo = entry.accountNo;
                    	this.accountType = entry.accountType;
                    	   this.accountEdit.setText(this.accountNo + "(" + this.accountType + ")");
                    	   this.currencyCode = entry.currencyCode;
                    	  this.currencyName = TradeRequest.getCurrencyName(entry.currencyCode);
                          ArrayAdapter moneyAdapter;
                    	  moneyAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, new String[]{currencyName});
                    	  moneyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    	  this.moneySpinner.setAdapter(moneyAdapter);
                          this.moneySpinner.setClickable(false);
                          DecimalFormat df = new DecimalFormat("###0.00");
                          // The loop starts at 1 so the chosen first row is not added to its own
                          // total. No row here is a main account, so the isMainAccount test never
                          // skips anything in this branch.
                          for (int i = 1; i < this.accountList.size(); i++)
                  		{
                  			AccountEntry entry2 = (AccountEntry) this.accountList.get(i);
                  			if (entry2.isMainAccount() || (!entry2.currencyCode.equals(this.currencyCode)))
                  			{
                  			}
                  			else 
                  			{
                  				if ((TransferMenu.amountMode.intValue() == 0)
                  				   ) 
                  				{
                  					this.totalAmount += Double.parseDouble(entry2.field1079);
                  					this.totalAmount = Double.parseDouble(df.format(totalAmount));
                  				} 
                  				else if ((TransferMenu.amountMode.intValue() == 1)
                  						)
                  				{
                  					this.totalAmount += Double.parseDouble(entry2.field1078);
                  					this.totalAmount = Double.parseDouble(df.format(totalAmount));
                  				}
                  			}
                  			
                  		}
                    	  amountEdit.setText(df.format(this.totalAmount));
                    }
                } else {
                    // A failed reply shows the server's message, and accountList stays empty.
                    this.showMessage(res.getMessage());
                }
                break;
            }
            case 1: {
                TradeResponse res = TradeResponse.parse(frame.getData());
                if (res.isSuccess()) {
                    // On success the first row's field "1208" is shown as the result text.
                    showMessage(res.getString(0, "1208"));
                }
                else {
                    this.showMessage(res.getMessage());
                }
                break;
            }
        }
    }

    /**
     * A timeout does nothing and leaves pendingRequest set, so after a submission the back key
     * stays blocked until a reply or an error arrives.
     */
    @Override
	public final void onNetworkTimeout() {
    }

    @Override
	public final void onNetworkConnected() {
    }

    @Override
	public final void onNetworkError() {
        // The toast depends on which request failed; with nothing pending (-1) no toast is shown.
        switch (pendingRequest) {
            case 12092:
                showToast("网络中断，请设置网络连接");
                break;
            case 12100:
                showToast("请求超时，请查看转账查询，确认是否成功提交 ");
                break;
        }
        
        pendingRequest = -1;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While a submission is pending, Back shows a message and returns false without
            // calling super. The screen therefore stays open and the user is not left unsure
            // whether the transfer was sent.
            if (this.pendingRequest == 12100) {
            	this.showMessage("委托请求已发送，请查看转账查询，确认是否成功提交");
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
