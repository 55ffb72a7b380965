/*
 * Runs one trade form in one of four modes, picked by the markId passed in the launch bundle:
 * 12296, 12304, 12306 or 12888. initViews reads the mode, shows the rows and labels for that mode
 * and sends the list query. onNetworkResponse fills the table and, on the first non-empty reply,
 * the form. Picking a row calls refreshView, which refills the form. The action button opens
 * showConfirmDialog, which on confirm calls sendSubmitRequest; mode 12888 makes a query round trip
 * before its real submit. onPageTurn moves pageOffset and sends the list query again.
 */
package com.android.dazhihui.trade.f;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.android.dazhihui.Globals;
import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.net.NetRequest;
import com.android.dazhihui.net.NetResponse;
import com.android.dazhihui.trade.protocol.PacketFrame;
import com.android.dazhihui.trade.protocol.TradeRequest;
import com.android.dazhihui.trade.protocol.TradeResponse;
import com.android.dazhihui.util.ActionJumpHelper;
import com.android.dazhihui.widget.CustomTitle;
import com.android.dazhihui.widget.TableLayoutTrade;
import com.huaanzq.dzh.R;

import java.util.Hashtable;

/**
 * The fields below are shared between initViews, the network callbacks and the submit path, so
 * each mode's form state lives here between calls.
 */
public class CashBaoHandler extends WindowsManager {
    private CustomTitle titleBar;
    /**
     * Read from "id_Mark" in the launch bundle; initViews, showConfirmDialog, sendSubmitRequest,
     * onNetworkResponse and refreshView all branch on it.
     */
    int markId;										//当前业务
	EditText stockCodeEdit; 						//股票代码
	EditText stockNameEdit; 						//股票名称
	EditText amountEdit; 							//额度/份额
	EditText dateEdit; 								//保留日期
	Spinner stateSpinner; 							//状态
	private TextView companyText;
	private TextView codeText;
	private TextView nameText;
	private TextView canText;
	private TextView operateText;
	EditText canEdit; 							   //基金/可取现份额
	EditText regiEdit; 							   //基金公司
	
	private TableRow amountRow, canRow;
	private TableRow dateRow, stateRow, regiRow;
	
	private Button actionButton;
	TableLayoutTrade entrustTable;				//委托列表
	
	/**
	 * month is zero-based, as DatePicker reports it; updateDate adds 1 before formatting.
	 */
	int year, month, day; 						//日期控件使用的年，月，日

	private String [] columnTitles;			//委托列表项目标题
	private String [] columnKeys;				//委托列表项目标识

	String title;									//窗口标题

	private boolean responded;
	protected TradeResponse lastResult;
	/**
	 * 证券状态下拉备选项
	 */
	public final String[][] stateOptions = {{"正常","0"},{"停止","1"}};

	//列表控制变量
	private int pageSize = Globals.defaultPageSize;
	/**
	 * Start row of the list query, sent under key 1206; lastPageOffset keeps the previous value so
	 * a reply can tell which way the page moved.
	 */
	private int pageOffset = 0;
	private int lastPageOffset = 0;
	private byte listMode = 1;
	protected boolean active = true;

	//列表包对象
	protected int recordCount = 0; //当前包记录数
	protected int rowLimit = 0;
	/**
	 * Set from key 1289 on each non-empty list reply and passed to the table as its total count.
	 */
	protected int totalRows = 0;
	//列表数据
	public  String[][] cellValues = null;
	/**
	 * Both arrays are recordCount rows by columnTitles.length columns and are rebuilt on every
	 * non-empty list reply.
	 */
	public  int[][] cellStyles = null;
	
	/**
	 * Stays true through empty or failed replies, so the first reply that has rows is the one that
	 * fills the form.
	 */
	private boolean firstLoad = false;

	/**
	 * Attached to the date picker that onCreateDialog builds for id 1.
	 */
	private DatePickerDialog.OnDateSetListener dateListener =
			new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			// The qualifier is needed because the parameter named year hides the field; the other
			// two parameters have different names.
			CashBaoHandler.this.year = year;
			month = monthOfYear;
			day = dayOfMonth;

			updateDate();
		}
	};

	/**
	 * 查询列表数据
	 */
	private void sendQueryRequest() {
		// The list is always queried with 12300, whatever markId is, from pageOffset (1206) for
		// pageSize rows (1277).
		TradeResponse request = TradeRequest.create(String.valueOf(12300)).putInt("1206", pageOffset)
				.putInt("1277", pageSize);
		PacketFrame [] pf = new PacketFrame[1];
		pf[0] = new PacketFrame(request.getBytes());
		// The second argument is a tag that onNetworkResponse branches on through getTag(): 0 is
		// list data, 1 is a submit result, 2 is the pre-cash-out query.
		sendRequest(new NetRequest(pf,  21000, screenId), 0);
	}

	/**
	 * Called after each submit is sent and at the start of refreshView, so a stale amount is not
	 * carried to the next request.
	 */
	final void clearAmount(){
		if(amountEdit != null){
			amountEdit.setText("");
		}
	}
	/**
	 * The two bundle keys are read back in initViews; requestId becomes markId and must be one of
	 * the four modes for the form to get a button action.
	 */
	public static void launch(WindowsManager windowsManager, int requestId, String title) {
		Bundle bundle = new Bundle();
		bundle.putInt("id_Mark", requestId);
		bundle.putString("name_Mark", title);
		windowsManager.startWindow(CashBaoHandler.class, bundle);
	}

	/**
	 * Joins year, month + 1 and day, each through formatDatePart, so a picker set to March
	 * (monthOfYear 2) yields the part for 3. initViews reads the same text back at fixed positions
	 * 0–4, 4–6 and 6–8.
	 */
	private void updateDate() {
		StringBuilder dateString = new StringBuilder();
		dateString.append(TradeRequest.formatDatePart(year)).append(TradeRequest.formatDatePart(month + 1))
				.append(TradeRequest.formatDatePart(day));
		dateEdit.setText(dateString.toString());
	}

	/**
	 * Builds a summary from the current form fields for the active mode and asks for confirmation.
	 * Only the positive button goes on to sendSubmitRequest; cancel just dismisses.
	 */
	private void showConfirmDialog() {
		String message = null;
		if(markId == 12296){
			StringBuilder sb = new StringBuilder();
			sb.append("产品代码:\t").append(stockCodeEdit.getText().toString()).append("\n");
			sb.append("产品名称:\t").append(stockNameEdit.getText().toString()).append("\n");
			sb.append("保留额度:\t").append(amountEdit.getText().toString()).append("\n");
			sb.append("保留日期:\t").append(dateEdit.getText().toString()).append("\n");
			message = sb.append("是否确认设置？").toString();
		}else if(markId == 12304){
			StringBuilder sb = new StringBuilder();
			sb.append("产品代码:\t").append(stockCodeEdit.getText().toString()).append("\n");
			sb.append("产品名称:\t").append(stockNameEdit.getText().toString()).append("\n");
			// The spinner adapter is built from column 0 of stateOptions in order, so the selected
			// position indexes the same row here.
			sb.append("合约状态:\t").append(stateOptions[stateSpinner.getSelectedItemPosition()][0])
					.append("\n");
			message = sb.toString();
		}else if(markId == 12306){
			StringBuilder sb = new StringBuilder();
			sb.append("产品代码:\t").append(stockCodeEdit.getText().toString()).append("\n");
			sb.append("产品名称:\t").append(stockNameEdit.getText().toString()).append("\n");
			sb.append("产品份额:\t").append(amountEdit.getText().toString()).append("\n");
			message = sb.append("分红日前解约当季只能享受活期利率。").toString();
		}else if(markId == 12888){
			StringBuilder sb = new StringBuilder();
			sb.append("基金代码:\t").append(stockCodeEdit.getText().toString()).append("\n");
			sb.append("基金名称:\t").append(stockNameEdit.getText().toString()).append("\n");
			sb.append("基金公司:\t").append(regiEdit.getText().toString()).append("\n");
			sb.append("可取现份额:\t").append(canEdit.getText().toString()).append("\n");
			sb.append("预约取现份额:\t").append(amountEdit.getText().toString()).append("\n");
			message = sb.toString();
		}
		// The dialog uses the window title that came in the launch bundle.
		new AlertDialog.Builder(this).setTitle(title).setMessage(message)
				.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						sendSubmitRequest();
					}
				})
				.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}

	/**
	 * Every branch combines keys from the selected table row with form values. Modes 12296 and
	 * 12888 take the account from key 1115, while 12304 and 12306 take it from 1042.
	 */
	private void sendSubmitRequest(){
		if(markId == 12296){
			String account = ActionJumpHelper.safeText(entrustTable.getSelectedRowData().get("1115"));
			String code = stockCodeEdit.getText().toString();
			String reqId = String.valueOf(12296);
			String amount = amountEdit.getText().toString();
			TradeResponse request = TradeRequest.create(reqId).put("1115", account).put("1090", code)
					.put("1026", "1").put("1737", amount);
			PacketFrame mPacketFrame = new PacketFrame(request.getBytes());
			sendRequest(new NetRequest(new PacketFrame[]{mPacketFrame}, 21000, screenId), 1);
			// The amount is already read into the request, so clearing now does not change what
			// was sent.
			clearAmount();
		}else if(markId == 12304){
			Hashtable<String,String > item = entrustTable.getSelectedRowData();
			String account = ActionJumpHelper.safeText(item.get("1042"));
			String contract = ActionJumpHelper.safeText(item.get("1800"));
			// The second column holds the code that is sent under 1026, while the dialog shows the
			// first.
			String state = stateOptions[stateSpinner.getSelectedItemPosition()][1];
			String code = stockCodeEdit.getText().toString();
			TradeResponse request = TradeRequest.create(String.valueOf(12304)).put("1042", account)
					.put("1026", state).put("1800", contract).put("1090", code)
					.put("1737", amountEdit.getText().toString());
			PacketFrame mPacketFrame = new PacketFrame(request.getBytes());
			sendRequest(new NetRequest(new PacketFrame[]{mPacketFrame}, 21000, screenId), 1);
			clearAmount();
		}else if(markId == 12306){
			Hashtable<String,String > item = entrustTable.getSelectedRowData();
			String reqId = String.valueOf(12306);
			// Mode 12306 takes the code from the selected row rather than from stockCodeEdit.
			String code = ActionJumpHelper.safeText(item.get("1090"));
			String contract = ActionJumpHelper.safeText(item.get("1800"));
			String account = ActionJumpHelper.safeText(item.get("1042"));
			TradeResponse request = TradeRequest.create(reqId).put("1042", account).put("1090", code)
					.put("1800", contract);
			PacketFrame mPacketFrame = new PacketFrame(request.getBytes());
			sendRequest(new NetRequest(new PacketFrame[]{mPacketFrame}, 21000, screenId), 1);
			clearAmount();
		}else if(markId == 12888){
			String account = ActionJumpHelper.safeText(entrustTable.getSelectedRowData().get("1115"));
			// The 12888 cash-out is sent in two steps: this query goes out first with tag 2, and
			// only its reply in onNetworkResponse sends the real 12888 request. The amount is read from
			// amountEdit at that later time, which is why this step does not clear it.
			TradeResponse request = TradeRequest.create("11926").put("1115", account).putInt("1206", 0)
					.putInt("1277", 1);
			PacketFrame mPacketFrame = new PacketFrame(request.getBytes());
			sendRequest(new NetRequest(new PacketFrame[]{mPacketFrame}, 21000, screenId), 2);
		}
	}

	@Override
	public final void initViews() {
		// With no extras, markId stays 0 and title stays null, so none of the mode branches below
		// run.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			markId = bundle.getInt("id_Mark");
			title = bundle.getString("name_Mark");
		}

		// The fallback keeps titles and keys the same length, which the list reply code needs
		// because it indexes columnKeys by title column.
		columnTitles = FundFieldNames.titles;
		if(columnTitles == null){
			columnTitles = new String [] {"证券代码*"};
		}
		
		columnKeys = FundFieldNames.keys;
		if(columnKeys == null){
			columnKeys = new String [] {"1036"};
		}
		
		setContentView(R.layout.trade_cashbao_handler);
		titleBar = (CustomTitle) findViewById(R.id.mainmenu_upbar);
		titleBar.setTitle(title);

		stockCodeEdit = (EditText)findViewById(R.id.StockCodeEdit);
		stockNameEdit = (EditText)findViewById(R.id.StockNameEdit);
		amountEdit = (EditText)findViewById(R.id.AmountEdit);
		dateEdit = (EditText)findViewById(R.id.DateEdit);
		stateSpinner = (Spinner) findViewById(R.id.StateEdit);
		canEdit = (EditText)findViewById(R.id.CanEdit);
		operateText = (TextView) findViewById(R.id.OperateText);
		companyText = (TextView)findViewById(R.id.tv_company);
		codeText =  (TextView)findViewById(R.id.tv_code);
		nameText =  (TextView)findViewById(R.id.tv_name);
		canText =  (TextView)findViewById(R.id.tv_can);
		regiEdit = (EditText)findViewById(R.id.RegiEdit);
		
		amountRow = (TableRow) findViewById(R.id.AmountRow);
		dateRow = (TableRow) findViewById(R.id.DateRow);
		stateRow = (TableRow) findViewById(R.id.StateRow);
		canRow = (TableRow) findViewById(R.id.CanRow);
		regiRow = (TableRow) findViewById(R.id.RegiRow);
		
		
		
		actionButton = (Button) findViewById(R.id.Button01);

		entrustTable = (TableLayoutTrade) findViewById(R.id.entrustable_tableLayout);
		entrustTable.setHeaders(columnTitles);
		entrustTable.initColumns();
		entrustTable.setFirstColumnTitle(columnTitles[0]);
		// The table has to be set up before the query is sent at the end, because the reply writes
		// straight into it.
		entrustTable.initRows();
		
		//首次返回数据时填充表单
		firstLoad = true;
		
		
		// Mode 12296 starts the date field with TradeRequest.getDateString(), and tapping the
		// field opens the picker through showDialog(1).
		if(markId == 12296){
			dateRow.setVisibility(View.GONE);
			stateRow.setVisibility(View.GONE);
			canRow.setVisibility(View.GONE);
			
			String date = TradeRequest.getDateString();
			dateEdit.setText(date);
			dateEdit.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					showDialog(1);
				}
			});

			// Seeds year, month and day from the date text so the picker opens on it. Text shorter
			// than eight characters, or with non-digits, is only logged, and the fields keep their
			// old values (0 at first).
			try{
				year = Integer.parseInt(dateEdit.getText().toString().substring(0, 4));
				month = Integer.parseInt(dateEdit.getText().toString().substring(4, 6)) -1;
				day = Integer.parseInt(dateEdit.getText().toString().substring(6, 8));
			}catch(Exception e){
				Log.e("CashBaoHandler", e.toString());
			}

			actionButton.setText("开通");
			actionButton.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
						showConfirmDialog();
				}
			});
			
		}else if(markId == 12304){

			regiRow.setVisibility(View.VISIBLE);
			dateRow.setVisibility(View.GONE);
			
			
			// Only the labels go to the spinner; the codes stay in stateOptions at the same index.
			String[] options = new String[stateOptions.length]; 
			
			for(int i = 0; i < options.length; ++i){
				options[i] = stateOptions[i][0];
			}
			
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, options); 
			//设置下拉列表的风格 
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
			//将adapter 添加到spinner中 
			stateSpinner.setAdapter(adapter); 

			actionButton.setText("修改");
			actionButton.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					showConfirmDialog();
				}
			});
		}else if(markId == 12306){
			regiRow.setVisibility(View.VISIBLE);
			dateRow.setVisibility(View.GONE);
			canRow.setVisibility(View.GONE);
			stateRow.setVisibility(View.GONE);
			// In 12306 mode the share comes from the selected row and cannot be typed.
			amountEdit.setFocusable(false);
			operateText.setText("产品份额");
			actionButton.setText("取消");
			actionButton.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					showConfirmDialog();
				}
			});
			
			
		}else if(markId == 12888){
			regiRow.setVisibility(View.VISIBLE);
			dateRow.setVisibility(View.GONE);
			stateRow.setVisibility(View.GONE);
			
			
			companyText.setText("基金公司");
			codeText.setText("基金代码");
			nameText.setText("基金名称");
			canText.setText("可取现份额");
			
			operateText.setText("预约取现份额");
			actionButton.setText("取现");
			actionButton.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					showConfirmDialog();
				}
			});
			
		}
		
		// Sent last so the table and firstLoad are ready before any reply arrives.
		sendQueryRequest();
	}

	
	@Override
	public final void onTimerEvent(int tick) {
		
	}

	@Override
	public final void onMenuCreated(Menu menu) {
	}

	@Override
	public final void onNetworkResponse(NetResponse response) {
		// Runs for every reply, including failures, so the loading indicator never stays on.
		entrustTable.stopLoading();
		PacketFrame [] responsePf = response.getFrames();
		// Replies with tag -1369 are ignored.
		if(-1369 == response.getTag()){

		}else{
			if(responsePf == null){
				showMessage("\u3000\u3000连接失败，请重试!");
				return;
			} else {
				// Each request here carries a single frame, so only the first reply frame is read.
				PacketFrame pf = responsePf[0];
				if(response.getTag() == 0){
					responded = true;
					if(responsePf == null){
						showMessage("\u3000\u3000连接失败，请重试!");
					} else {
						TradeResponse listResp = TradeResponse.parse(pf.getData());
						if(!listResp.isSuccess()){
							showMessage(listResp.getMessage());
						} else {
							recordCount = listResp.getRowCount();

							//返回的数据为空
							if(recordCount == 0){
								entrustTable.clearRows();
								entrustTable.setEmptyText("-无记录-");
								entrustTable.postInvalidate();
							} else {
								cellValues = new String [recordCount][columnTitles.length];

								cellStyles = new int [recordCount][columnTitles.length];

								if(recordCount > 0){

									totalRows = listResp.getInt("1289");
									cellValues = new String [recordCount][columnTitles.length];

									for(int row = 0; row < recordCount; ++row){
										for(int col = 0; col < columnTitles.length; ++col){
											try{
												// A missing key or a failed lookup shows "-" in that
												// cell instead of stopping the fill.
												cellValues[row][col] = listResp.getString(row, columnKeys[col]).trim();
											} catch (Exception e){
												cellValues[row][col] = "-";
											}
										}
									}

									lastResult = listResp;

									for(int row = 0; row < recordCount; ++row){

										// Styles depend only on the column index, so every row
										// gets the same pattern.
										cellStyles[row][0] = TradeRequest.getColumnStyle(0);
										for(int col = 1; col < columnTitles.length; ++col){
											cellStyles[row][col] = TradeRequest.getColumnStyle(col);
										}

									}

									//设置列表数据
									entrustTable.setTotalCount(totalRows);
									entrustTable.setStartIndex(pageOffset);

									entrustTable.setFieldKeys(columnKeys);
									entrustTable.setData(cellValues, cellStyles);

									entrustTable.setResponse(listResp);

									entrustTable.refreshTable();

									//数据分页
									if(pageOffset != lastPageOffset){
										// Forward paging, say lastPageOffset 0 and pageOffset 10,
										// drops leading rows only once the table holds 50 or more.
										// Paging back drops trailing rows, and a repeat of the
										// same offset trims nothing.
										if(pageOffset > lastPageOffset){
											if(entrustTable.getRowCount() >= 50)
												entrustTable.removeFirstRows();
										}else{
											entrustTable.removeLastRows();
										}
									}
									lastPageOffset = pageOffset;

								}
								// Fills the form from the first row, not the selected one; the
								// value under key 1098 goes to amountEdit in 12306 mode and to
								// canEdit in 12304 or 12888 mode.
								if(firstLoad){
									firstLoad = false;
									Hashtable<String,String > item = entrustTable.getFirstRowData();

									String stockCode = ActionJumpHelper.safeText(item.get("1090"));
									String stockName = ActionJumpHelper.safeText(item.get("1091"));
									String state = ActionJumpHelper.safeText(item.get("1026"));
									String regi = ActionJumpHelper.safeText(item.get("1089"));
									String amount = ActionJumpHelper.safeText(item.get("1098"));
									stockCodeEdit.setText(stockCode);
									stockNameEdit.setText(stockName);
									regiEdit.setText(regi);
									if(markId == 12306){
										amountEdit.setText(amount);
									}else if(markId == 12304 || markId == 12888){
										canEdit.setText(amount);
									}
									
									// Selects the option whose code matches 1026; if none matches,
									// the spinner keeps its current position.
									for(int i = 0, istop = stateOptions.length; i < istop; ++i){
										if(state.equals(stateOptions[i][1]))							
											stateSpinner.setSelection(i);
									}
								}
							}
						}
					}
				//业务提交结果
				} else if(response.getTag() == 1){
					// On success, the text under key 1208 of row 0 is shown.
					TradeResponse result = TradeResponse.parse(pf.getData());
					if(!result.isSuccess()){
						showMessage(result.getMessage());
					}else{
						showMessage(result.getString(0, "1208"));
					}
					//取现前查询结果
				} else if(response.getTag() == 2){
					TradeResponse dataResp = TradeResponse.parse(pf.getData());
					if(!dataResp.isSuccess()){
						showMessage(dataResp.getMessage());
					}else if(dataResp.getRowCount() > 0){
						// The value under 1114 from this reply is carried into the 12888 request
						// below.
						String entrustNumber = dataResp.getString(0, "1114");
						// Account and code come from whatever row is selected when this reply
						// arrives.
						Hashtable<String,String > item = entrustTable.getSelectedRowData();
						String reqId = String.valueOf(12888);
						String stockCode = ActionJumpHelper.safeText(item.get("1090"));
						String account = ActionJumpHelper.safeText(item.get("1115"));
						
						TradeResponse request = TradeRequest.create(reqId).put("1115", account).put("1090", stockCode)
								.put("1114", entrustNumber)
								.put("1026", "1")
								.put("1041", "1")
								.put("1040", amountEdit.getText().toString());
						PacketFrame mPacketFrame = new PacketFrame(request.getBytes());
						sendRequest(new NetRequest(new PacketFrame[]{mPacketFrame}, 21000, screenId), 1);
						clearAmount();
					}
				}
			}
		}
	}

	@Override
	public final void onNetworkTimeout() {	}

	@Override
	public final void onNetworkError() {
	}

	@Override
	public final void onNetworkConnected() {
		if(!responded){
			responded = true;
		}
	}

	@Override
	public final void onPageTurn(int turnId) {
		// For turnId 2, the step size is set before it is subtracted; for example startIndex 25
		// gives pageOffset 15, and startIndex 5 clamps to 0. Nothing is sent when pageOffset is
		// already 0.
		if (turnId == 2) {
			if(pageOffset != 0){
				showMessage(loadingMessage);
				pageSize = 10;

				pageOffset = (entrustTable.getStartIndex() - pageSize) >0 ? (entrustTable.getStartIndex() - pageSize) : 0;
				sendQueryRequest();
			}
		} else if (turnId == 3 && entrustTable.getTableData() != null && entrustTable.hasMoreRows()) {
			showMessage(loadingMessage);
			// For turnId 3, the next page starts right after the last shown row; for example
			// endIndex 19 gives 20. It only runs while the table has data and more rows.
			pageOffset = entrustTable.getEndIndex() + 1;
			pageSize = 10;
			sendQueryRequest();
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
	    switch (id) {
	    case 1:
	        DatePickerDialog dialog = new DatePickerDialog(this, dateListener, year, month, day);
	        dialog.setTitle("请选择 保留日期");
	        return dialog;
	    }
	    return null;
	}

	/**
	 * 根据选中行刷新表单
	 */
	@Override
	public final void refreshView() {
		// Called for the selected row. It clears the amount and fills code and name. In 12888 mode
		// it also fills the company and the cashable share; in 12306 mode the share to cancel.
		clearAmount();
		Hashtable<String,String > item = entrustTable.getSelectedRowData();
		String stockCode = ActionJumpHelper.safeText(item.get("1090"));
		String stockName = ActionJumpHelper.safeText(item.get("1091"));
		
		stockCodeEdit.setText(stockCode);
		stockNameEdit.setText(stockName);
		// Key 1098 feeds canEdit in 12888 mode and amountEdit in 12306 mode, as on first load.
		if(markId == 12888){
			String regi = ActionJumpHelper.safeText(item.get("1089"));
			String amount = ActionJumpHelper.safeText(item.get("1098"));
			regiEdit.setText(regi);
			canEdit.setText(amount);
		} else if(markId == 12306){
			amountEdit.setText(ActionJumpHelper.safeText(item.get("1098")));
		}
	}
	
	
}
