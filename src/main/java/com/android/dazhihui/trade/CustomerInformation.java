/*
 * Loads and edits the customer's contact details through two trade requests that share screenId
 * and are told apart by their tag. initViews builds the form, shows a loading tip and sends query
 * 12364 with tag 2. The tag-2 response fills every field from row 0. submitCustomerInfo reads the
 * seven editable fields and sends request 12366 with tag 3, and that response shows the server's
 * message. Name, account and ID number are shown but never submitted.
 */
package com.android.dazhihui.trade;

import android.graphics.Color;
import android.view.Gravity;
import android.view.Menu;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.net.NetRequest;
import com.android.dazhihui.net.NetResponse;
import com.android.dazhihui.trade.protocol.PacketFrame;
import com.android.dazhihui.trade.protocol.TradeResponse;
import com.android.dazhihui.trade.protocol.TradeRequest;
import com.android.dazhihui.widget.CustomTitle;
import com.huaanzq.dzh.R;

/**
 * 客户信息查询修改
 *
 */
public class CustomerInformation extends WindowsManager {
	/** 取得当前栏目的标题对象 */
	private CustomTitle titleBar;
	
	/**
	 * Name, account number and ID number get a gray background and are filled only from the server
	 * reply.
	 */
	private EditText nameEdit;
	private EditText accountEdit;
	private EditText idNumberEdit;
	EditText phoneEdit;
	EditText withdrawFaxEdit;
	EditText mobileEdit;
	EditText emailEdit;
	EditText postcodeEdit;
	EditText contactAddressEdit;
	EditText idAddressEdit;
	private Button saveButton;
	private Button cancelButton;
	// 本界面的标识
	private final static int SCREEN_ID = 7001;

	/** 提交修改后的客户信息 */
	static void submitCustomerInfo(CustomerInformation information) {
		// Each edited field goes under the same field code the tag-2 response read it from, e.g.
		// postcode under 1185 and email under 1025.
		TradeResponse trade_request = TradeRequest.create("12366")
				.put("1185", information.postcodeEdit.getText().toString())
				.put("1182", information.contactAddressEdit.getText().toString())
				.put("1853", information.idAddressEdit.getText().toString())
				.put("1024", information.phoneEdit.getText().toString())
				.put("3147", information.withdrawFaxEdit.getText().toString())
				.put("2002", information.mobileEdit.getText().toString())
				.put("1025", information.emailEdit.getText().toString());
		PacketFrame requestpacket = new PacketFrame(trade_request.getBytes());
		// Tag 3 sends the reply to the submit branch of onNetworkResponse.
		NetRequest request = new NetRequest(new PacketFrame[] { requestpacket },
				21000, information.screenId);
		information.sendRequest(request, 3);
	}

	/** 创建Activity */
	@Override
	public final void initViews() {
		// Set first because every request built below and in submitCustomerInfo carries screenId.
		screenId = SCREEN_ID;
		setContentView(R.layout.trade_customer_information);

		// 标题
		titleBar = (CustomTitle) findViewById(R.id.mainmenu_upbar);
		titleBar.setTitle("客户信息查询修改");

		nameEdit = (EditText) findViewById(R.id.khxm_et);
		nameEdit.setBackgroundColor(Color.GRAY);
		accountEdit = (EditText) findViewById(R.id.khh_et);
		accountEdit.setBackgroundColor(Color.GRAY);
		idNumberEdit = (EditText) findViewById(R.id.zjhm_et);
		idNumberEdit.setBackgroundColor(Color.GRAY);
		phoneEdit = (EditText) findViewById(R.id.lxdh_et);
		withdrawFaxEdit = (EditText) findViewById(R.id.czhm_et);
		mobileEdit = (EditText) findViewById(R.id.sjhm_et);
		emailEdit = (EditText) findViewById(R.id.dzxx_et);
		postcodeEdit = (EditText) findViewById(R.id.yzbm_et);
		contactAddressEdit = (EditText) findViewById(R.id.lxdz_et);
		idAddressEdit = (EditText) findViewById(R.id.sfdz_et);
		
		saveButton = (Button) findViewById(R.id.xg_bt);
		saveButton.setOnClickListener(new CustomerInfoSaveClickListener(this));
		
		cancelButton = (Button) findViewById(R.id.qx_bt);
		cancelButton.setOnClickListener(new CustomerInfoCancelClickListener(this));
		
		// Code 7 shows the "正在读取中" toast while the query is pending.
		showInputTip(7);
		
		// 向服务器端发出查询客户信息请求
		TradeResponse trade_request = TradeRequest.create("12364");
		PacketFrame requestpacket = new PacketFrame(trade_request.getBytes());
		NetRequest request = new NetRequest(new PacketFrame[] { requestpacket },
				21000, screenId);
		// Tag 2 marks this as the initial query, so its reply fills the form.
		sendRequest(request, 2);
	}

	@Override
	public final void onTimerEvent(int tick) {

	}

	// 初始化菜单
	@Override
	public final void onMenuCreated(Menu menu) {

	}

	// 返回网络包
	@Override
	public final void onNetworkResponse(NetResponse response) {
		PacketFrame[] frames = response.getFrames();
		// Tag -1369 is skipped before frames are examined.
		if (response.getTag() == -1369) {
			// 不处理
		} else {
			if (null == frames) {
				// A reply with no frames is reported only for a submit; a failed initial query
				// leaves the form empty without a message.
				if (response.getTag() == 3) {
					Toast countToast = Toast.makeText(this,
							"　　网络连接异常。", Toast.LENGTH_SHORT);
					countToast.setGravity(Gravity.CENTER, 0, 0);
					countToast.show();
				}
			} else {
				TradeResponse response_trade = TradeResponse
						.parse(frames[0].getData());
				if (response.getTag() == 2) {// 返回服务器的客户信息信息
					if (response_trade.isSuccess()) {
							int rowCount = response_trade.getRowCount();
							// A successful reply with zero rows leaves every field as it was.
							if (rowCount <= 0) {
								// 服务器无数据返回
							} else {
								
								// Each value comes from row 0, and a missing value becomes an
								// empty string so setText never receives null.
								String data_1018 = response_trade.getString(0, "1018");
								if (data_1018 == null) {data_1018 = "";}
								nameEdit.setText(data_1018);
								
								String data_1016 = response_trade.getString(0, "1016");
								// The account is the only field with a fallback: when the server
								// sends null or an empty string, the login account is shown
								// instead.
								if (data_1016 == null || data_1016.length() == 0) {data_1016 = TradeLogin.loginAccount;}
								accountEdit.setText(data_1016);
								
								String data_1183 = response_trade.getString(0, "1183");
								if (data_1183 == null) {data_1183 = "";}
								idNumberEdit.setText(data_1183);
								
								String data_1024 = response_trade.getString(0, "1024");
								if (data_1024 == null) {data_1024 = "";}
								phoneEdit.setText(data_1024);
								
								String data_3147 = response_trade.getString(0, "3147");
								if (data_3147 == null) {data_3147 = "";}
								withdrawFaxEdit.setText(data_3147);
								
								String data_2002 = response_trade.getString(0, "2002");
								if (data_2002 == null) {data_2002 = "";}
								mobileEdit.setText(data_2002);
								
								String data_1025 = response_trade.getString(0, "1025");
								if (data_1025 == null) {data_1025 = "";}
								emailEdit.setText(data_1025);
								
								String data_1185 = response_trade.getString(0, "1185");
								if (data_1185 == null) {data_1185 = "";}
								postcodeEdit.setText(data_1185);
								
								String data_1182 = response_trade.getString(0, "1182");
								if (data_1182 == null) {data_1182 = "";}
								contactAddressEdit.setText(data_1182);
								
								String data_1853 = response_trade.getString(0, "1853");
								if (data_1853 == null) {data_1853 = "";}
								idAddressEdit.setText(data_1853);
							}
					} 
				} else if (response.getTag() == 3) {
					// 修改客户信息的提交确定
					if (response_trade.isSuccess()) {
						
							// A successful submit shows the text of field 1208 from row 0, or an
							// empty message if it is absent.
							String message = response_trade.getString(0, "1208");
							if (message == null) {
								message = "";
							}
							showMessage(message);
						
					} else {
						// 错误
						// On failure the server's message is shown as is.
						showMessage(response_trade.getMessage());
					}
				}
			}
		}
	}

	// 断网
	@Override
	public final void onNetworkTimeout() {
	}

	// 系统网络错误
	@Override
	public final void onNetworkError() {
	}

	// 网络关闭
	@Override
	public final void onNetworkConnected() {

	}
	
	//提示语
	public final void showInputTip(int code){
		// Codes 0 to 6 and 8 ask for missing or wrong input, 7 says data is loading and 9 says
		// data is being submitted; any other code shows nothing.
		if (code == 0) {
			Toast countToast = Toast.makeText(this, "　　请输入联系电话！",
					Toast.LENGTH_SHORT);
			countToast.setGravity(Gravity.CENTER, 0, 0);
			countToast.show();
		} else if (code == 1) {
			Toast countToast = Toast.makeText(this, "　　请输入传真号码！",
					Toast.LENGTH_SHORT);
			countToast.setGravity(Gravity.CENTER, 0, 0);
			countToast.show();
		} else if (code == 2) {
			Toast countToast = Toast.makeText(this, "　　请输入手机号码！",
					Toast.LENGTH_SHORT);
			countToast.setGravity(Gravity.CENTER, 0, 0);
			countToast.show();
		} else if (code == 8) {
			Toast countToast = Toast.makeText(this, "　　请输入正确的手机号码！",
					Toast.LENGTH_SHORT);
			countToast.setGravity(Gravity.CENTER, 0, 0);
			countToast.show();
		} else if (code == 3) {
			Toast countToast = Toast.makeText(this, "　　请输入电子信箱！",
					Toast.LENGTH_SHORT);
			countToast.setGravity(Gravity.CENTER, 0, 0);
			countToast.show();
		} else if (code == 4) {
			Toast countToast = Toast.makeText(this, "　　请输入邮政编码！",
					Toast.LENGTH_SHORT);
			countToast.setGravity(Gravity.CENTER, 0, 0);
			countToast.show();
		} else if (code == 5) {
			Toast countToast = Toast.makeText(this, "　　请输入联系地址！",
					Toast.LENGTH_SHORT);
			countToast.setGravity(Gravity.CENTER, 0, 0);
			countToast.show();
		} else if (code == 6) {
			Toast countToast = Toast.makeText(this, "　　请输入身份证地址！",
					Toast.LENGTH_SHORT);
			countToast.setGravity(Gravity.CENTER, 0, 0);
			countToast.show();
		} else if (code == 7){
			Toast countToast = Toast.makeText(this, "　　正在读取中，请稍候……",
					Toast.LENGTH_SHORT);
			countToast.setGravity(Gravity.CENTER, 0, 0);
			countToast.show();
		} else if (code == 9){
			Toast countToast = Toast.makeText(this, "　　数据提交中，请稍候……",
					Toast.LENGTH_SHORT);
			countToast.setGravity(Gravity.CENTER, 0, 0);
			countToast.show();
		}
}
}
