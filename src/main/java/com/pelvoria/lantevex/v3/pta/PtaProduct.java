/*
 * Runs the product-selection and in-app purchase step for publishing or paying for a property ad.
 * onCreate binds the Play billing service and requests the product list. GetProductsOk then builds
 * the screen, and each product toggle goes through selectUnselectProduct, which keeps the running
 * total and the billing product id. Paying starts a cart operation and then launches the Play buy
 * flow. onActivityResult reports the outcome through CartOperationFinish and consumes the purchase
 * through the AsyncWsCall callbacks. The selection flags, operationId, billingToken and
 * purchaseFinish are shared across these callbacks, and the pta_shared_preferences file carries
 * choices between visits.
 */
package com.pelvoria.lantevex.v3.pta;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;

import com.android.vending.billing.IInAppBillingService;
import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.buttons.BtnCancel;
import com.pelvoria.lantevex.v3.buttons.BtnPTAPay;
import com.pelvoria.lantevex.v3.buttons.BtnPropertyEdit;
import com.pelvoria.lantevex.v3.buttons.LinkPTAProductInfo;
import com.pelvoria.lantevex.v3.commoncomponents.TextViewCustom;
import com.pelvoria.lantevex.v3.constants.ConstantsPTA;
import com.pelvoria.lantevex.v3.utilities.Menu_Activity;
import com.pelvoria.lantevex.v3.ws.calls.AsyncWsCall;
import com.pelvoria.lantevex.v3.ws.calls.CartOperationFinish;
import com.pelvoria.lantevex.v3.ws.calls.CartOperationStart;
import com.pelvoria.lantevex.v3.ws.calls.Products;
import com.pelvoria.lantevex.v3.ws.objects.Product;
import com.appsflyer.AppsFlyerLib;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.Enums;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.UserGuestConstant;
import com.zalsafen.lantevex.navigation.myproperties.MyPropertiesNavigation;
import com.zalsafen.lantevex.core.base.utils.LantevexConstantsCompilation;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.koin.java.KoinJavaComponent;

public class PtaProduct extends Menu_Activity implements BtnPTAPay.BtnPTAPayDelegate, Products.ProductsCallDelegate, PTAProductItem.PTAProductItemDelegate, AsyncWsCall.AsyncWsCallDelegate, CartOperationStart.CartOperationStartCallDelegate, BtnCancel.BtnCancelDelegate, BtnPropertyEdit.BtnPropertyEditDelegate {

	/**
	 * Null until onServiceConnected runs and again after a disconnect, so every billing call below
	 * depends on the bind in onCreate having completed.
	 */
	IInAppBillingService mService;
	ServiceConnection mServiceConn = new ServiceConnection() { @Override public void onServiceDisconnected(ComponentName name) {
		mService = null; } @Override public void onServiceConnected(ComponentName name, 
				IBinder service) { mService = IInAppBillingService.Stub.asInterface(service); } }; private TextViewCustom title, reference, info, publishNow; 
	private BtnPTAPay btnPay; 
	private BtnPropertyEdit btnPropertyEdit;

	private LinearLayout productContainer; 
	private long propertyId =0; 
	private Boolean isPayment=false; 
	private CartOperationFinish cartOperationFinishCall;

	private double totalPrice = 0.0;
	/**
	 * Sum of the platform ids of the selected products (1, 2 and 4), so each combination gives a
	 * distinct number; for example, products 1 and 4 give 5.
	 */
	private int codeProductGooglePlay=0;
	/**
	 * Purchase token handed from consumePurchase to background(), which consumes it.
	 */
	private String billingToken = "";
	/**
	 * Set once a purchase is reported. It decides whether onPostExecuteOk ends the flow or
	 * relaunches the buy flow, and it keeps preExecute from showing the spinner.
	 */
	private boolean purchaseFinish = false; 
	/**
	 * Play product id built in selectUnselectProduct, or empty when nothing is selected; when
	 * empty, the pay button skips the cart and billing steps.
	 */
	private String productSelected = "";
	private boolean selectedProductPropertyPago = false;
	private boolean selectedProductPropertyOportunidad = false;
	private boolean selectedProductPropertyDestacado = false;
	/**
	 * Cart operation id received in CartOperationStartOk and passed to every CartOperationFinish
	 * call.
	 */
	private long operationId = 0;
	private Boolean haveVideo = false; 

	@Override public void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);

		AppsFlyerLib.getInstance().logEvent(this, "Ad_insertion", null);

		// getExtras() must be non-null here, so callers have to supply PropertyId and IsPayment.
		propertyId = getIntent().getExtras().getLong("PropertyId"); 
		isPayment = getIntent().getExtras().getBoolean("IsPayment");

		purchaseFinish = false; 
		
		setContentView(R.layout.pta_product); 

		createToolBar();

		getSupportActionBar().setDisplayHomeAsUpEnabled(false); 

		// Bound before the products are requested so that mService is likely connected by the time
		// the user pays; the matching unbind is in onDestroy.
		Intent inte = new Intent("com.android.vending.billing.InAppBillingService.BIND"); 
		inte.setPackage("com.android.vending"); 
		bindService(inte, mServiceConn, Context.BIND_AUTO_CREATE);

		// With the SMS products setting and outside payment mode, the screen hands over to
		// PTAProductSMS at once, forwarding both extras, and closes itself.
		if (UserGuestConstant.getSettings(this).contains("products=sms") && !isPayment){ 
			Intent intent = new Intent(this, PTAProductSMS.class); 
			intent.putExtra("PropertyId", propertyId); 
			intent.putExtra("IsPayment", isPayment); 
			startActivity(intent); 
			this.finish();
		} 
		else{ 
			//ANALYTICS TRACKER
			Track.sendTracker(this, "ad_payment_sel_product_paid");
			
			// This call's progress and result arrive through BeforeGetProducts, GetProductsOk and
			// GetProductsError below.
			Products callProducts = new Products(this);
			callProducts.delegate = this;
			callProducts.Start();
		} 
	}
 
	@Override public void onStart() { super.onStart(); } 
	@Override public void onResume() { super.onResume(); }
	@Override public void onPause() { super.onPause(); } 
	/**
	 * mServiceConn is assigned at construction, so the unbind always runs here.
	 */
	@Override public void onDestroy(){ if (mServiceConn != null){
		unbindService(mServiceConn); } super.onDestroy(); }

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) { super.onActivityResult(requestCode, resultCode, data); 
	// 1001 is the request code used by both startIntentSenderForResult calls in this class.
	if (requestCode == 1001) {
		String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
		int responseCode = data.getIntExtra("RESPONSE_CODE", 0);

		if (resultCode == Activity.RESULT_OK) {
			switch (responseCode) { 
			// A successful purchase is reported with status 2, the order id and the full purchase
			// JSON. purchaseFinish is set before consuming so that onPostExecuteOk moves on to
			// finishInsertAdv instead of relaunching the buy flow.
			case 0: 
				try { JSONObject jo = null; jo = new JSONObject(purchaseData); 
				String orderId = jo.getString("orderId"); 
				String purchaseToken = jo.getString("purchaseToken"); 
				String description = jo.toString();

				cartOperationFinishCall = new CartOperationFinish(this, operationId, 2, description, orderId);
				cartOperationFinishCall.Start();
				
				purchaseFinish = true;
				consumePurchase(purchaseToken); 
				} catch (JSONException e) { }
				break;
			} 
		} else {
			// Produces text such as "googleCode: 1 " when no purchase data came back.
			String description = "googleCode: "+responseCode+" "+(purchaseData!=null?purchaseData:"");
			
			// Response 1 is reported with status -2. Response 7 (item already owned) consumes the
			// owned item so the buy can be retried. Any other code is reported with status -1.
			if (responseCode == 1){
				cartOperationFinishCall = new CartOperationFinish(this, operationId, -2, description, "0");				
				cartOperationFinishCall.Start();
			}
			else if (responseCode == 7){
				getPurchases(productSelected);
			}
			else{
				cartOperationFinishCall = new CartOperationFinish(this, operationId, -1, description, "0");
				cartOperationFinishCall.Start();
			}
		} 
	} }	
	
	private void fillInfo(com.pelvoria.lantevex.v3.ws.objects.Products products) { 
		// The else covers only the first setText call; the reference line runs in both modes.
		if (isPayment) title.setText(Html.fromHtml(getResources().getString(R.string.PTATitleadvPay))); 
		else
			title.setText(Html.fromHtml(getResources().getString(R.string.PTATitleadvPublish))); reference.setText(Html.fromHtml(getResources().getString(
			R.string.PTAReference)) + " " + propertyId); 
		info.setText(Html.fromHtml(getResources().getString(R.string.PTAInfo)));

		// The video flag is true only when upload_video is stored and is neither 0 nor 3; without
		// it, the info text is hidden.
		SharedPreferences settings = getSharedPreferences("pta_shared_preferences", Activity.MODE_PRIVATE); haveVideo = ((settings.getInt("upload_video", 0) != 0) && (settings.getInt("upload_video", 0) != 3)) ? true : false; if (!haveVideo) info.setVisibility(View.GONE);

		if (isPayment) publishNow.setVisibility(View.GONE); else
			publishNow.setVisibility(View.VISIBLE);

		btnPropertyEdit.setPropertyId(String.valueOf(propertyId));

		// Products are matched by platform ids 1, 2 and 4, and any other id is ignored. Their
		// Lantevex ids are stored in ConstantsPTA for executeBtnPTAPay.
		for (Product product : products.getProducts()){ 
			if (Integer.valueOf(product.getIdPlatform()) == 1){ 
				ConstantsPTA.PLATFORM_ID_FC_PRODUCT_PAGO = Integer.parseInt(product.getIdLantevex());
				// In payment mode, product 1 is preselected and its price fills the title's format
				// placeholder with a decimal comma; for example, 9.99 becomes "9,99".
				if (isPayment){ 
					selectedProductPropertyPago = true;
					selectUnselectProduct(Integer.parseInt(product.getIdPlatform()), selectedProductPropertyPago, product.getPrice());
					
					String text = String.format(this.title.getText().toString(), String.valueOf(this.totalPrice).replace(".", ","));
					title.setText(text);
				} 
			}
			
			if (Integer.valueOf(product.getIdPlatform()) == 2){ 
				if (!UserGuestConstant.getSettings(this).contains("products=sms")){ 
					// Choices saved earlier by executeBtnCancel or editPropertyFromPta are
					// restored and added to the total before the item view is built.
					selectedProductPropertyDestacado = settings.getBoolean("productDestacado", false);
					
					if (selectedProductPropertyDestacado)
						selectUnselectProduct(Integer.parseInt(product.getIdPlatform()), selectedProductPropertyDestacado, product.getPrice());
					
					ConstantsPTA.PLATFORM_ID_FC_PRODUCT_DESTACADO = Integer.parseInt(product.getIdLantevex());
					
					PTAProductItem productDestaca = new PTAProductItem(this);

					productDestaca.fillInfo(product, selectedProductPropertyDestacado); 
					productDestaca.delegate = this; 
					productContainer.addView(productDestaca); 
				} 
			} 
			
			if (Integer.valueOf(product.getIdPlatform()) == 4){ 
				if (!UserGuestConstant.getSettings(this).contains("products=sms")){ 
					selectedProductPropertyOportunidad = settings.getBoolean("productOportunidad", false);
					
					if (selectedProductPropertyOportunidad)
						selectUnselectProduct(Integer.parseInt(product.getIdPlatform()), selectedProductPropertyOportunidad, product.getPrice());
					
					ConstantsPTA.PLATFORM_ID_FC_PRODUCT_OPORTUNIDAD = Integer.parseInt(product.getIdLantevex());
					
					PTAProductItem productOportunidad = new PTAProductItem(this);

					productOportunidad.fillInfo(product, selectedProductPropertyOportunidad); 
					productOportunidad.delegate = this; 
					productContainer.addView(productOportunidad); 
				} 
			} 
		} 
	} 
	
	private void createElements(com.pelvoria.lantevex.v3.ws.objects.Products products) { 
		if (isPayment) getSupportActionBar().setTitle(getResources().getString(R.string.PTAHeaderadvPay)); else
			getSupportActionBar().setTitle(getResources().getString(R.string.PTAHeaderadvPublish)); 
		title = (TextViewCustom) findViewById(R.id.PTA_product_title); 
		reference = (TextViewCustom) findViewById(R.id.PTA_product_adv_reference); 
		info = (TextViewCustom) findViewById(R.id.PTA_product_info); publishNow = (TextViewCustom) findViewById(R.id.PTA_product_publish_now);
		publishNow.setText(Html.fromHtml(getString(R.string.PtaProductPublishNow)));
		// btnPay and productContainer must be found before fillInfo runs, because
		// selectUnselectProduct writes the button label and fillInfo adds item views to the
		// container.
		btnPay = (BtnPTAPay) findViewById(R.id.pta_btn_pay); 
		btnPropertyEdit = (BtnPropertyEdit) findViewById(R.id.pta_btn_edit_property);

		LinkPTAProductInfo _linkMoreInfo = (LinkPTAProductInfo) findViewById(R.id.PTA_product_link_info); 
		_linkMoreInfo.setTypeProducts("ProductsWallet");
				
		if (UserGuestConstant.getSettings(this).contains("products=sms")){ 
			_linkMoreInfo.setVisibility(View.GONE); 
		} 
		productContainer = (LinearLayout) findViewById(R.id.PTA_product_container); 
		fillInfo(products);
			
		btnPay = (BtnPTAPay) findViewById(R.id.pta_btn_pay);
		btnPay.delegate = this;

		BtnCancel btnCancel = (BtnCancel) findViewById(R.id.pta_btn_cancel);
		btnCancel.delegate = this;
	} 

	private void finishInsertAdv() {	
		// Saved preferences and media files are cleared before routing, so restored selections and
		// the video flag do not carry over to the next ad.
		initializeParamsPTA();
		if (UserGuestConstant.getSettings(this).contains("products=sms")){ 
			Intent intent = new Intent(this, PTAProductSMS.class); 
			intent.putExtra("PropertyId", this.propertyId); 
			intent.putExtra("IsPayment", this.isPayment); 
			startActivity(intent);
			this.finish();			
		}else{
			// With no product selected, the activity just closes; otherwise PTAFinishInsertADV
			// receives the property id and the video flag.
			if (productSelected.equals("")){
				this.finish();
			}else{
				Intent intent = new Intent(this, PTAFinishInsertADV.class); 
				intent.putExtra("PropertyId", this.propertyId);
				intent.putExtra("HaveVideo", haveVideo);
				startActivity(intent);		
				this.finish(); 
			}
		}							
	}
	
	/**
	 * Used when Play reports the item as already owned. Each owned item in purchase state 0 whose
	 * product id matches the selection is consumed, and onPostExecuteOk, with purchaseFinish
	 * false, then relaunches the buy flow.
	 */
	private void getPurchases(String productSelected){ 
		try { 
			Bundle ownedItems = mService.getPurchases(3, getPackageName(), "inapp", null); 
			int response = ownedItems.getInt("RESPONSE_CODE"); 
			
			if (response == 0){ 
			ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST"); 
			
			for (int i = 0; i < purchaseDataList.size(); ++i){ 
				
				String purchaseData = purchaseDataList.get(i).toString(); 
				JSONObject jo = null; jo = new JSONObject(purchaseData); String product = jo.getString("productId"); 
				int purchaseState = jo.getInt("purchaseState"); 
				String purchaseToken = jo.getString("purchaseToken"); 
				
				if (purchaseState == 0 && product.equals(productSelected)) 
					consumePurchase(purchaseToken);
				} 
			} 
		} catch (RemoteException | JSONException e) { } }
	
	/**
	 * The AsyncWsCall created here drives this class's preExecute, background, onPostExecuteOk and
	 * onPostExecuteError, with billingToken as the input.
	 */
	private void consumePurchase(String purchaseToken) { 
		this.billingToken = purchaseToken; 
		new AsyncWsCall(this, this, true); 
	}
	
	private void initializeParamsPTA(){
	    SharedPreferences settings = getSharedPreferences("pta_shared_preferences", Activity.MODE_PRIVATE); 
	    settings.edit().clear().commit(); 
	    
		// Only the direct entries of the media folder are deleted.
		File folder = new File(ConstantsPTA.getPathMedias(PtaProduct.this));
		if(folder.isDirectory()){
		    String[] children = folder.list();
		    for (int i = 0; i < children.length; i++) {
		        new File(folder, children[i]).delete();
		    }
		}
	}
	
	@Override public void executeBtnPTAPay() {
		purchaseFinish = false; 
		
		// No selected product means publishing without paying, so the cart and billing steps are
		// skipped.
		if (productSelected.equals("")){ 
			finishInsertAdv(); 
		} else{
			// Joins the Lantevex ids of the selected products with commas; for example, products 1
			// and 4 give the PAGO id, a comma, then the OPORTUNIDAD id.
			String products = "";
			
			if (selectedProductPropertyPago)
				products += ConstantsPTA.PLATFORM_ID_FC_PRODUCT_PAGO;
			
			if (selectedProductPropertyDestacado)
				products += (products.equals("") ? "" : ",") + ConstantsPTA.PLATFORM_ID_FC_PRODUCT_DESTACADO;

			if (selectedProductPropertyOportunidad)
				products += (products.equals("") ? "" : ",") + ConstantsPTA.PLATFORM_ID_FC_PRODUCT_OPORTUNIDAD;
			
			CartOperationStart _cartOperationStartCall = new CartOperationStart(PtaProduct.this, this.propertyId, products, this.productSelected); 
			_cartOperationStartCall.delegate = PtaProduct.this; 
			_cartOperationStartCall.Start(); 
		} 
	}

	@Override public void BeforeGetProducts() {
		this.spinner.showSpinner(); 
	}
	
	@Override public void GettingProducts() { 
	}

	@Override public void GetProductsOk(com.pelvoria.lantevex.v3.ws.objects.Products products) { 
		spinner.stopSpinner();
		findViewById(R.id.PTA_product_scrollview).setVisibility(View.VISIBLE); createElements(products); 
	} 
	
	@Override public void GetProductsError() { 
		spinner.stopSpinner(); 
	}

	@Override public void preExecute() { 
		if (!purchaseFinish) 
			spinner.showSpinner(); 
	}

	/**
	 * Consumes billingToken and returns true only when the service answers 0; a RemoteException
	 * yields false.
	 */
	@Override public boolean background() { 
		boolean toReturn = false; 
		int result; 
		try { 
			result = mService.consumePurchase(3, getPackageName(), billingToken); 
			if (result == 0) 
				toReturn = true; } 
			catch (RemoteException e) { 
			}
		return toReturn;
	}

	@Override public void onPostExecuteOk() {
	spinner.stopSpinner(); 

	// After a finished purchase, the flow ends. Otherwise, consumption has just freed an
	// already-owned item, so a buy intent for productSelected is requested and launched again.
	if (purchaseFinish) 
		finishInsertAdv(); 
	else { 
		try { 
			Bundle buyIntentBundle = mService.getBuyIntent(3, getPackageName(), productSelected, "inapp", "");

			PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT"); 
			if (pendingIntent != null) { 
				startIntentSenderForResult(pendingIntent.getIntentSender(), 1001, new Intent(), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0));
			}
		} catch (RemoteException e) { 
		} catch (IntentSender.SendIntentException e) { 
		}
	} 
	} 
	
	@Override public void onPostExecuteError() {
		spinner.stopSpinner();
		// A failed consumption leaves the user on this screen with an error message.
		dialog.establecerTetxoDialog("Error en el proceso de compra. Inténtelo de nuevo !!!"); }
		@Override public void internetConnectionError() { 
	}

	@Override public void selectUnselectProduct(int idProductPlatform, boolean select,
			double price) { 
		// Only ids 2 and 4 toggle their flags here; fillInfo sets the flag for product 1. The id
		// and the price are added on select and subtracted on unselect.
		if (idProductPlatform == 2) 
			selectedProductPropertyDestacado = select; 
		else if (idProductPlatform == 4) 
			selectedProductPropertyOportunidad = select;
				
		if (select) { 
			codeProductGooglePlay = codeProductGooglePlay + idProductPlatform;
			totalPrice = totalPrice + price;
		} else { 
			codeProductGooglePlay = codeProductGooglePlay - idProductPlatform; 
			totalPrice = totalPrice - price; 
		} 
		
		// Example: products 2 and 4 give code 6 and the id "lantevex.ad6" followed by
		// ConstantsPTA.getProductsType().
		if (codeProductGooglePlay > 0) 
			productSelected = "lantevex.ad"+ codeProductGooglePlay + ConstantsPTA.getProductsType(); 
		else productSelected = "";

		// Rounds the total to two decimals through a formatted string. Commas produced by locales
		// that use a decimal comma are turned back into dots before parsing, so
		// 0.30000000000000004 becomes 0.3.
		DecimalFormat df = new DecimalFormat("#.##");
		totalPrice = Double.valueOf(df.format(totalPrice).replace(",", "."));
		
		// A zero total outside payment mode shows the free-publish label; otherwise the label
		// reads like "PAGAR 14,98 €".
		if (totalPrice == 0.0 && !isPayment)
			btnPay.setText(getString(R.string.PtaBtnPay1));
		else
			btnPay.setText("PAGAR " + String.valueOf(totalPrice).replace(".", ",") + " €");
	}

	@Override public void BeforeCartOperationStart() {
		this.spinner.showSpinner();
	}
	
	@Override public void CartOperationStart() {
	}

	@Override
	public void CartOperationStartOk(long operationId) { 
		int result; 
		try { 
			if (LantevexConstantsCompilation.appTarget == Enums.AppTarget.PRE){ 
			} 
			
			// The operation id is kept for the CartOperationFinish calls in onActivityResult.
			this.operationId = operationId; spinner.stopSpinner(); 
			// Billing API version 3 for in-app items must answer 0 (supported); any other answer
			// shows the cart error dialog.
			result = mService.isBillingSupported(3, getPackageName(), "inapp"); 
			
			if (result == 0){ 
				Bundle buyIntentBundle = mService.getBuyIntent(3, getPackageName(), productSelected, "inapp", ""); 
				
				// Response 7 means the item is already owned. It is consumed first, and
				// onPostExecuteOk then retries the purchase.
				if (buyIntentBundle.getInt("RESPONSE_CODE") == 7) getPurchases(productSelected); 
				else{ 
					PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT"); 
					if (pendingIntent != null){
						startIntentSenderForResult(pendingIntent.getIntentSender(), 1001, new Intent(), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0));
					} 
				} 
			} 
			else{
				dialog.establecerTetxoDialog(getString(R.string.PtaCartOperationStartError)); dialog.show();
			} 
		} catch (RemoteException e) { 
		} catch (IntentSender.SendIntentException e) {
		}
	}

	@Override
	public void CartOperationStartError() { 
		spinner.stopSpinner(); 
		dialog.establecerTetxoDialog(getString(R.string.PtaCartOperationStartError)); 
		dialog.show(); 
	}

	@Override 
	public void executeBtnCancel() { 
		// Choices for products 2 and 4 are saved so that fillInfo restores them when the screen is
		// opened again; product 1 is not saved because payment mode selects it.
		SharedPreferences settings = getSharedPreferences("pta_shared_preferences", Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit(); 
		editor.putBoolean("productDestacado", selectedProductPropertyDestacado); editor.putBoolean("productOportunidad", selectedProductPropertyOportunidad); editor.commit();

		KoinJavaComponent.<MyPropertiesNavigation>get(MyPropertiesNavigation.class).startFrom(this);
	}

	@Override public void editPropertyFromPta() { 
		SharedPreferences settings = getSharedPreferences("pta_shared_preferences", Activity.MODE_PRIVATE); 
		SharedPreferences.Editor editor = settings.edit();
		// Saves the same two choices as executeBtnCancel so they are restored on return from
		// editing.
		editor.putBoolean("productDestacado", selectedProductPropertyDestacado); 
		editor.putBoolean("productOportunidad", selectedProductPropertyOportunidad);
		editor.commit(); 
	} 
}
