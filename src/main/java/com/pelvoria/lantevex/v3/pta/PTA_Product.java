/*
 * Runs the product-selection and payment step for one advertisement, named by the PropertyId
 * extra, and charges the chosen extras through the Play in-app billing service bound in onCreate.
 * A Products call fills the screen with selectable rows, whose toggles go to
 * SelectUnselectProduct, which keeps a running price and a product code built as the sum of
 * platform ids. Paying opens a cart operation on the server, then launches the billing purchase
 * flow. The purchase result closes the cart operation, and the bought item is consumed in a
 * background call. _purchaseFinish decides whether a finished consume ends the flow or starts the
 * purchase again, while a parallel Detail call gathers ad data for a marketplace link.
 */
package com.pelvoria.lantevex.v3.pta;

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
import com.pelvoria.lantevex.v3.buttons.LinkMarketPLace;
import com.pelvoria.lantevex.v3.buttons.LinkPTAProductInfo;
import com.pelvoria.lantevex.v3.commoncomponents.TextViewCustom;
import com.pelvoria.lantevex.v3.constants.ConstantsCompilation;
import com.pelvoria.lantevex.v3.constants.ConstantsPTA;
import com.pelvoria.lantevex.v3.constants.Enums;
import com.pelvoria.lantevex.v3.objects.AdvertisementShared;
import com.pelvoria.lantevex.v3.track.Track;
import com.pelvoria.lantevex.v3.utilities.Menu_Activity;
import com.pelvoria.lantevex.v3.utilities.UserGuestConstant;
import com.pelvoria.lantevex.v3.ws.calls.AsyncWsCall;
import com.pelvoria.lantevex.v3.ws.calls.CartOperationFinish;
import com.pelvoria.lantevex.v3.ws.calls.CartOperationStart;
import com.pelvoria.lantevex.v3.ws.calls.MarketPlace;
import com.pelvoria.lantevex.v3.ws.calls.Products;
import com.pelvoria.lantevex.v3.ws.calls_retrofit.Detail;
import com.pelvoria.lantevex.v3.ws.objects.Advertisement;
import com.pelvoria.lantevex.v3.ws.objects.MarketPlaceItem;
import com.pelvoria.lantevex.v3.ws.objects.Product;
import com.appsflyer.AppsFlyerLib;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the delegate for every web call, button and product row it creates, so all results
 * arrive back here as callbacks on this activity.
 */
public class PTA_Product extends Menu_Activity
        implements
        BtnPTAPay.BtnPTAPayDelegate,
        Products.ProductsCallDelegate,
        PTA_Product_Item.PTAProductItemDelegate,
        AsyncWsCall.AsyncWsCallDelegate,
        CartOperationStart.CartOperationStartCallDelegate,
        BtnCancel.BtnCancelDelegate,
        Detail.DetailCallDelegate,
        MarketPlace.MarketPlaceDelegate {
    private long _propertyId = 0;
    private BtnPTAPay _btnPay;
    private LinearLayout _ProductContainer;
    private TextViewCustom _title;
    private TextViewCustom _reference;
    private TextViewCustom _info;
    private TextViewCustom _publishNow;
    /**
     * Set from the IsPayment extra; it switches titles and texts, and it stops the redirect to the
     * SMS screen in onCreate.
     */
    private Boolean _isPayment = false;
    /**
     * Running sum of the selected products' prices, rounded to two decimals after each change in
     * SelectUnselectProduct.
     */
    private double _totalPrice = 0;
    /**
     * Sum of the platform ids of the selected products, each id 1, 2 or 4, so every combination
     * gives a distinct number, e.g. 1 + 4 = 5.
     */
    private int _codeProductGooglePlay = 0;
    private String _billingToken = "";
    /**
     * False while a purchase is being prepared and true once the billing result was accepted;
     * preExecute and onPostExecuteOk branch on it.
     */
    private boolean _purchaseFinish = false;
    /**
     * Product id sent to the billing service; it is an empty string when nothing is selected,
     * which makes the pay button skip billing.
     */
    private String _productSelected = "";
    private boolean _selectedProductPropertyPago = false;
    private boolean _selectedProductPropertyOportunidad = false;
    private boolean _selectedProductPropertyDestacado = false;
    /**
     * Server cart operation id from CartOperationStartOk; each CartOperationFinish call in
     * onActivityResult refers to it.
     */
    private long _operationId = 0;
    /**
     * Null until the billing service connects, so billing calls made before the connection
     * callback fires have no service to use.
     */
    IInAppBillingService mService;
    /**
     * True when the stored upload_video value is anything other than 0 or 3; it is passed on to
     * the finish screen.
     */
    private Boolean _haveVideo = false;
    private LinkMarketPLace _linkMarketPLace;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppsFlyerLib.sendTrackingWithEvent(this, "Ad_insertion", "");

        // Both extras are required: getExtras() is read without a check, so starting this activity
        // without extras fails here.
        _propertyId = getIntent().getExtras().getLong("PropertyId");
        _isPayment = getIntent().getExtras().getBoolean("IsPayment");

        _purchaseFinish = false;

        setContentView(R.layout.pta_product);


        // Binds to the billing service early so that mService is ready by the time the user pays;
        // onDestroy releases this binding.
        bindService(new Intent("com.android.vending.billing.InAppBillingService.BIND"), mServiceConn, Context.BIND_AUTO_CREATE);

        // When the user settings contain products=sms and this is not a payment, the SMS variant
        // handles the step instead and this activity closes without loading anything.
        if (UserGuestConstant.get_settings(this).contains("products=sms") && !_isPayment) {
            Intent intent = new Intent(PTA_Product.this, PTA_Product_SMS.class);
            intent.putExtra("PropertyId", _propertyId);
            intent.putExtra("IsPayment", _isPayment);
            startActivity(intent);

            finish();
        } else {
            Track.SendTracker(PTA_Product.this, "1-PTAProduct");

            // Products and Detail run independently; Products builds the screen in GetProductsOk,
            // while Detail leads to SearchOkDetail and the marketplace call.
            Products callProducts = new Products(this);
            callProducts.delegate = this;
            callProducts.Start();

            Detail detailCall = new Detail(this,
                    String.valueOf(_propertyId),
                    "0",
                    "0",
                    "-1",
                    "-1");
            detailCall.delegate = this;
            detailCall.Start();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        // Releases the billing binding made in onCreate before the activity is torn down.
        if (mServiceConn != null) {
            unbindService(mServiceConn);
        }
        super.onDestroy();
    }

    /**
     * Tracks the billing binding, setting mService on connect and clearing it again on disconnect.
     */
    ServiceConnection mServiceConn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mService = IInAppBillingService.Stub.asInterface(service);
        }

    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code given to startIntentSenderForResult for the purchase flow;
        // results for other request codes are ignored here.
        if (requestCode == 1001) {
            if (requestCode == 1234) {

            } else {

                // The billing result carries a numeric response code and the purchase JSON; a
                // missing code is read as 0.
                int googleCode = data.getIntExtra("RESPONSE_CODE", 0);
                String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
                // Only a RESULT_OK with response code 0 counts as a purchase; any other resultCode
                // goes to the error branch below.
                if (resultCode == RESULT_OK) {
                    if (googleCode == 0) {
                        try {
                            JSONObject jo = new JSONObject(purchaseData);
                            String orderId = jo.getString("orderId");
                            String purchaseToken = jo.getString("purchaseToken");
                            String description = jo.toString();
                            // Closes the cart operation with status 2, passing the full purchase
                            // JSON and its orderId; a JSON parse failure skips both this call and
                            // the consume.
                            _cartOperationFinishCall = new CartOperationFinish(PTA_Product.this, _operationId, 2, description, orderId);
                            _cartOperationFinishCall.Start();

                            // Set before consuming so that onPostExecuteOk finishes the insertion
                            // instead of asking for a new buy intent.
                            _purchaseFinish = true;
                            ConsumePurchase(purchaseToken);
                        } catch (JSONException e) {
                        }
                    }
                } else {

                    // The description records the response code plus any purchase data, e.g.
                    // "googleCode: 1 " when no data came back.
                    String description = "googleCode: " + String.valueOf(googleCode) + " " + (purchaseData == null ? "" : purchaseData);

                    // Code 1 closes the cart operation with status -2, code 7 tries to consume the
                    // owned item, and every other code closes it with -1.
                    if (googleCode == 1) {
                        _cartOperationFinishCall = new CartOperationFinish(PTA_Product.this, _operationId, -2, description, "0");
                        _cartOperationFinishCall.Start();
                    } else if (googleCode == 7) {
                        // An item that is already owned must be consumed before it can be bought
                        // again, so the matching purchase is looked up and consumed.
                        GetPurchases(_productSelected);
                    } else {
                        _cartOperationFinishCall = new CartOperationFinish(PTA_Product.this, _operationId, -1, description, "0");
                        _cartOperationFinishCall.Start();
                    }
                }
            }
        }
    }

    private CartOperationFinish _cartOperationFinishCall;

    /**
     * Fills the texts and builds one row per product with platform id 2 or 4; _title and the other
     * views must already be bound by CreateElements.
     */
    private void FillInfo(com.pelvoria.lantevex.v3.ws.objects.Products productList) {
        if (_isPayment) {
            _title.setText(Html.fromHtml(getResources().getString(R.string.PTATitleadvPay)));
        } else {
            _title.setText(Html.fromHtml(getResources().getString(R.string.PTATitleadvPublish)));

        }

        _reference.setText(Html.fromHtml(getResources().getString(R.string.PTAReference)) + " " + String.valueOf(_propertyId));
        _info.setText(Html.fromHtml(getResources().getString(R.string.PTAInfo)));

        // The same preferences store is written by ExecuteBtnCancel and wiped by
        // InitializeParamsPTA, so earlier choices survive a cancel but not a finished insertion.
        SharedPreferences settings = this.getSharedPreferences("pta_shared_preferences", 0);

        _haveVideo = (settings.getInt("upload_video", 0) == 0 || settings.getInt("upload_video", 0) == 3) ? false : true;

        if (!_haveVideo) _info.setVisibility(View.GONE);

        if (_isPayment) {
            _publishNow.setVisibility(View.GONE);
        } else {
            _publishNow.setVisibility(View.VISIBLE);
        }

        PTA_Product_Item productItem;
        for (Product product : productList.getProducts()) {

            // Platform id 1 gets no row of its own; in payment mode it is selected automatically
            // and its price is written into the title.
            if (Integer.valueOf(product.getIdPlatform()) == 1) {

                // The platform-to-server id mapping is stored in shared static fields that
                // ExecuteBtnPTAPay later reads to build the cart product list.
                ConstantsPTA.PLATFORM_ID_FC_PRODUCT_PAGO = Integer.parseInt(product.getIdLantevex());

                if (_isPayment) {
                    _selectedProductPropertyPago = true;
                    SelectUnselectProduct(Integer.parseInt(product.getIdPlatform()), _selectedProductPropertyPago, product.getPrice());

                    // The title text serves as a format pattern, filled with the total price using
                    // a decimal comma, e.g. 12.5 becomes "12,5".
                    String text = String.format(_title.getText().toString(), String.valueOf(_totalPrice).replace(".", ","));

                    _title.setText(text);
                }
            }

            // Rows for ids 2 and 4 are hidden in SMS mode; otherwise each row starts out selected
            // if a cancel saved it as selected.
            if (Integer.valueOf(product.getIdPlatform()) == 2 &&
                    !UserGuestConstant.get_settings(this).contains("products=sms")) {
                _selectedProductPropertyDestacado = settings.getBoolean("productDestacado", false);

                if (_selectedProductPropertyDestacado)
                    SelectUnselectProduct(Integer.parseInt(product.getIdPlatform()), _selectedProductPropertyDestacado, product.getPrice());

                ConstantsPTA.PLATFORM_ID_FC_PRODUCT_DESTACADO = Integer.parseInt(product.getIdLantevex());

                productItem = new PTA_Product_Item(this);
                productItem.FillInfo(product, _selectedProductPropertyDestacado);
                productItem.delegate = this;
                _ProductContainer.addView(productItem);
            }

            if (Integer.valueOf(product.getIdPlatform()) == 4 &&
                    !UserGuestConstant.get_settings(this).contains("products=sms")) {
                _selectedProductPropertyOportunidad = settings.getBoolean("productOportunidad", false);

                if (_selectedProductPropertyOportunidad)
                    SelectUnselectProduct(Integer.parseInt(product.getIdPlatform()), _selectedProductPropertyOportunidad, product.getPrice());

                ConstantsPTA.PLATFORM_ID_FC_PRODUCT_OPORTUNIDAD = Integer.parseInt(product.getIdLantevex());

                productItem = new PTA_Product_Item(this);
                productItem.FillInfo(product, _selectedProductPropertyOportunidad);
                productItem.delegate = this;
                _ProductContainer.addView(productItem);
            }
        }
    }

    /**
     * Runs only after products arrive; it binds the views, then calls FillInfo, which depends on
     * those views being bound.
     */
    private void CreateElements(com.pelvoria.lantevex.v3.ws.objects.Products productList) {
        if (_isPayment) {
            getSupportActionBar().setTitle(getResources().getString(R.string.PTAHeaderadvPay));
        } else {
            getSupportActionBar().setTitle(getResources().getString(R.string.PTAHeaderadvPublish));

        }

        _title = (TextViewCustom) findViewById(R.id.PTA_product_title);
        _reference = (TextViewCustom) findViewById(R.id.PTA_product_adv_reference);
        _info = (TextViewCustom) findViewById(R.id.PTA_product_info);
        _publishNow = (TextViewCustom) findViewById(R.id.PTA_product_publish_now);
        _publishNow.setText(Html.fromHtml(getString(R.string.PtaProductPublishNow)));
        // The pay button has to be bound before FillInfo, because SelectUnselectProduct, called
        // from FillInfo, sets its text.
        _btnPay = (BtnPTAPay) findViewById(R.id.pta_btn_pay);

        LinkPTAProductInfo _linkMoreInfo = (LinkPTAProductInfo) findViewById(R.id.PTA_product_link_info);
        _linkMoreInfo.setTypeProducts("ProductsWallet");

        if (UserGuestConstant.get_settings(this).contains("products=sms")) {
            _linkMoreInfo.setVisibility(View.GONE);
        }


        _ProductContainer = (LinearLayout) findViewById(R.id.PTA_product_container);

        FillInfo(productList);

        // The delegate is attached only after FillInfo, so the button cannot act on a half-built
        // selection.
        _btnPay = (BtnPTAPay) findViewById(R.id.pta_btn_pay);
        _btnPay.delegate = this;

        ((BtnCancel) findViewById(R.id.pta_btn_cancel)).delegate = this;

        _linkMarketPLace = (LinkMarketPLace) findViewById(R.id.PTA_product_adv_marketplace);
    }

    /**
     * Clears the saved parameters and media, then goes to the SMS screen, simply closes when
     * nothing was bought, or opens the finish screen.
     */
    private void FinishInsertAdv() {
        InitializeParamsPTA();

        if (UserGuestConstant.get_settings(this).contains("products=sms")) {
            Intent intent = new Intent(PTA_Product.this, PTA_Product_SMS.class);
            intent.putExtra("PropertyId", _propertyId);
            intent.putExtra("IsPayment", _isPayment);
            startActivity(intent);

            finish();
        } else {
            if (_productSelected.equals("")) {
                finish();
            } else {
                Intent intent = new Intent(PTA_Product.this, PTA_Finish_Insert_ADV.class);
                intent.putExtra("PropertyId", _propertyId);
                intent.putExtra("HaveVideo", _haveVideo);
                startActivity(intent);

                finish();
            }
        }
    }

    /**
     * Looks through owned in-app items and consumes each unconsumed one whose productId matches,
     * using purchaseState 0 as the filter.
     */
    private void GetPurchases(String productSelected) {
        try {
            // API version 3 with a null continuation token returns only the first page of owned
            // items.
            Bundle ownedItems = mService.getPurchases(3, getPackageName(), "inapp", null);
            int response = ownedItems.getInt("RESPONSE_CODE");
            if (response == 0) {
                ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");

                for (int i = 0; i < purchaseDataList.size(); ++i) {
                    String purchaseData = purchaseDataList.get(i).toString();

                    JSONObject jo = new JSONObject(purchaseData);
                    String product = jo.getString("productId");
                    int purchaseState = jo.getInt("purchaseState");
                    String purchaseToken = jo.getString("purchaseToken");

                    if (purchaseState == 0
                            && product.equals(productSelected)) {
                        ConsumePurchase(purchaseToken);
                    }
                }
            }
        } catch (RemoteException e) {
        } catch (JSONException e) {
        }
    }

    /**
     * Stores the token for background() and starts the async call; the instance is not kept
     * because its callbacks come back to this activity.
     */
    private void ConsumePurchase(String purchaseToken) {
        _billingToken = purchaseToken;
        new AsyncWsCall(PTA_Product.this, PTA_Product.this, true);
    }

    /**
     * Resets the insertion: every stored preference is removed and each plain file in the media
     * folder is deleted.
     */
    private void InitializeParamsPTA() {
        //Borrar los params
        SharedPreferences settings = this.getSharedPreferences("pta_shared_preferences", 0);

        settings.edit().clear().commit();


        //Borrar todos las fotos de la carpeta.
        File directory = new File(ConstantsPTA.getPathMedias(this));
        // Nested folders are not walked into; deleting one fails because it still holds files, so
        // only top-level files go.
        if (directory.isDirectory()) {
            String[] children = directory.list();
            for (int i = 0; i < children.length; i++) {
                new File(directory, children[i]).delete();
            }
        }
    }

    @Override
    public void ExecuteBtnPTAPay() {
        _purchaseFinish = false;
        if (_productSelected.equals("")) {
            //Eliminamos los params, borramos las fotos de la carpeta y ala ultima acativity
            FinishInsertAdv();
        } else {
            String products = "";
            // Builds a comma list of the server ids of selected products, e.g. ids 7 and 9 give
            // "7,9" when Pago is unset.
            if (_selectedProductPropertyPago)
                products += ConstantsPTA.PLATFORM_ID_FC_PRODUCT_PAGO;

            if (_selectedProductPropertyDestacado)
                products += (products.equals("") ? ConstantsPTA.PLATFORM_ID_FC_PRODUCT_DESTACADO : "," + ConstantsPTA.PLATFORM_ID_FC_PRODUCT_DESTACADO);

            if (_selectedProductPropertyOportunidad)
                products += (products.equals("") ? ConstantsPTA.PLATFORM_ID_FC_PRODUCT_OPORTUNIDAD : "," + ConstantsPTA.PLATFORM_ID_FC_PRODUCT_OPORTUNIDAD);


            CartOperationStart _cartOperationStartCall = new CartOperationStart(PTA_Product.this, _propertyId, products, _productSelected);
            _cartOperationStartCall.delegate = PTA_Product.this;

            _cartOperationStartCall.Start();
        }
    }

    //INTERFAZ PROCUCTS
    @Override
    public void BeforeGetProducts() {
        _spinner.EstablecerTetxoSpinner("Recuperando productos");
        _spinner.ActivarSpinner();
    }

    @Override
    public void GettingProducts() {

    }

    @Override
    public void GetProductsOk(com.pelvoria.lantevex.v3.ws.objects.Products productList) {
        _spinner.DesactivarSpinner();
        findViewById(R.id.PTA_product_scrollview).setVisibility(View.VISIBLE);
        CreateElements(productList);
    }

    @Override
    public void GetProductsError() {
        _spinner.DesactivarSpinner();
    }

    @Override
    public void internetConnectionError() {

    }

    //FIN INTERFAZ PRODUCTS
    @Override
    public void preExecute() {
        // The preparing message appears only for the consume-then-buy path, not while a finished
        // purchase is consumed.
        if (!_purchaseFinish) {
            _spinner.EstablecerTetxoSpinner("Preparando proceso de compra");
            _spinner.ActivarSpinner();
        }
    }

    /**
     * Runs off the main thread and reports success only when the billing service returns 0 for the
     * consume.
     */
    @Override
    public boolean background() {
        boolean _paymentOK = false;
        try {
            int code = mService.consumePurchase(3, getPackageName(), _billingToken);

            if (code == 0) {
                _paymentOK = true;
            }
        } catch (RemoteException et) {
        }
        return _paymentOK;
    }

    @Override
    public void onPostExecuteOk() {
        _spinner.DesactivarSpinner();
        // After a finished purchase the insertion completes; otherwise the owned item was cleared,
        // and the buy flow is started again for the same product.
        if (_purchaseFinish)
            FinishInsertAdv();
        else {
            try {
                Bundle buyIntentBundle = mService.getBuyIntent(3, getPackageName(), _productSelected, "inapp", "");
                PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");

                if (pendingIntent != null) {

                    startIntentSenderForResult(pendingIntent.getIntentSender(),
                            1001, new Intent(), (Integer.valueOf(0)),
                            Integer.valueOf(0), Integer.valueOf(0));

                }
            } catch (RemoteException
                    | IntentSender.SendIntentException esip) {

            }
        }
    }

    @Override
    public void onPostExecuteError() {
        _spinner.DesactivarSpinner();
        _dialog.EstablecerTetxoDialog("Error en el proceso de compra. Inténtelo de nuevo !!!");
    }

    /**
     * Called by the product rows and by FillInfo; passing select=true twice for the same id would
     * add its id and price twice.
     */
    @Override
    public void SelectUnselectProduct(int idProductPlatform, boolean select, double price) {
        if (idProductPlatform == 2) {
            _selectedProductPropertyDestacado = select;
        } else if (idProductPlatform == 4) {
            _selectedProductPropertyOportunidad = select;
        }

        // Example: selecting id 2 at 4.99 and then id 4 at 2.5 gives code 6 and total 7.49.
        if (select) {
            _codeProductGooglePlay += idProductPlatform;
            _totalPrice += price;
        } else {
            _codeProductGooglePlay -= idProductPlatform;
            _totalPrice -= price;
        }

        // The product id is lantevex.ad, the code sum and the product type suffix, e.g. code 6
        // gives "lantevex.ad6" followed by that suffix.
        if (_codeProductGooglePlay > 0) {
            _productSelected = "lantevex.ad" + _codeProductGooglePlay + ConstantsPTA.getProductsType();
        } else {
            _productSelected = "";
        }

        // Rounds to two decimals to remove floating error; a locale that formats with a comma is
        // handled by turning it back into a dot before parsing.
        DecimalFormat df = new DecimalFormat("#.##");
        _totalPrice = Double.valueOf(df.format(_totalPrice).replace(",", "."));
        // A zero total only shows the free publish text outside payment mode; otherwise the button
        // shows the amount with a decimal comma.
        if (_totalPrice == 0.0 && !_isPayment) {
            _btnPay.setText(getString(R.string.PtaBtnPay1));
        } else {
            _btnPay.setText("PAGAR " + String.valueOf(_totalPrice).replace(".", ",") + " €");
        }
    }

    @Override
    public void BeforeCartOperationStart() {

        _spinner.EstablecerTetxoSpinner(getString(R.string.PtaCartOperationStart));
        _spinner.ActivarSpinner();
    }

    @Override
    public void CartOperationStart() {

    }


    /**
     * The operation id has to be stored before the purchase flow starts, because onActivityResult
     * closes that operation.
     */
    @Override
    public void CartOperationStartOk(long operationId) {
        try {
            if (ConstantsCompilation.appTarget == Enums.AppTarget.PRE) {

            }

            _operationId = operationId;

            _spinner.DesactivarSpinner();


            // Checks that API version 3 in-app billing is supported before asking for a buy
            // intent; otherwise the cart error dialog is shown.
            int testCode = mService.isBillingSupported(3, getPackageName(), "inapp");
            if (testCode == 0) {
                Bundle buyIntentBundle = mService.getBuyIntent(3, getPackageName(), _productSelected, "inapp", "");

                // Response 7 means the item is still owned, so it is consumed first;
                // onPostExecuteOk then asks for the buy intent again.
                if (buyIntentBundle.getInt("RESPONSE_CODE") == 7) {
                    GetPurchases(_productSelected);
                } else {
                    PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                    if (pendingIntent != null) {
                        startIntentSenderForResult(pendingIntent.getIntentSender(), 1001, new Intent(), (Integer.valueOf(0)), Integer.valueOf(0), Integer.valueOf(0));
                    }
                }
            } else {
                _dialog.EstablecerTetxoDialog(getString(R.string.PtaCartOperationStartError));
                _dialog.show();
            }
        } catch (RemoteException e) {
        } catch (IntentSender.SendIntentException esip) {
        }
    }

    @Override
    public void CartOperationStartError() {
        _spinner.DesactivarSpinner();


        _dialog.EstablecerTetxoDialog(getString(R.string.PtaCartOperationStartError));
        _dialog.show();
    }

    /**
     * Saves the row selections so FillInfo can restore them the next time this screen opens with
     * the same preferences.
     */
    @Override
    public void ExecuteBtnCancel() {
        SharedPreferences settings = this.getSharedPreferences("pta_shared_preferences", 0);
        SharedPreferences.Editor editor = settings.edit();

        editor.putBoolean("productDestacado", _selectedProductPropertyDestacado);
        editor.putBoolean("productOportunidad", _selectedProductPropertyOportunidad);

        editor.commit();
    }

    @Override
    public void BeforeSearchDetail() {

    }

    /**
     * Builds the marketplace request from the ad that Detail stored in the shared holder.
     */
    @Override
    public void SearchOkDetail() {
        Advertisement adv = AdvertisementShared.getInstance().getAdvertisement();

        String ubicationEntraca = "";

        // Location joins level 3 and level 2 with a pipe when both are set, e.g. "A|B", or uses
        // whichever one is present.
        if (adv.getLocationLevel3() != null && !adv.getLocationLevel3().equals(""))
            ubicationEntraca = adv.getLocationLevel3();

        if (adv.getLocationLevel2() != null && !adv.getLocationLevel2().equals("")) {
            if (!ubicationEntraca.equals("")) {
                ubicationEntraca = ubicationEntraca + "|" + adv.getLocationLevel2();
            } else {
                ubicationEntraca = adv.getLocationLevel2();
            }
        }

        // Uses the first media entry as the main image, with a fixed default image path when the
        // ad has no media.
        String urlImagePrinciapl = "";
        if (adv.getMediaList() != null && adv.getMediaList().size() > 0) {
            urlImagePrinciapl = adv.getMediaList().get(0);
        } else {
            urlImagePrinciapl = "//m.listings.example/Content/themes/listings/images/noFoto-foto.png";
        }

        MarketPlace marketPlaceCall = new MarketPlace(this,
                adv.getParametersRealMedia(),
                adv.getTitleDescription(),
                ubicationEntraca,
                urlImagePrinciapl);
        marketPlaceCall.delegate = PTA_Product.this;
        marketPlaceCall.Start();
    }

    @Override
    public void SearchErrorDetail(Boolean internetError) {

    }

    /**
     * Hands the marketplace data to the link view that CreateElements bound; that link must be
     * bound before this result arrives.
     */
    @Override
    public void GetMarketPlaceOk(MarketPlaceItem marketPlaceItemData) {
        _linkMarketPLace.set_marketPlaceItemData(marketPlaceItemData);
    }
}
