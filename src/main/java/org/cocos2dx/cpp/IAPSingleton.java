/*
 * Wraps the Google Play Billing client for one-time in-app products and reports every result to
 * native callbacks through IAPWra. Setup must run in order: setAppActivity, addProductItem for
 * each product ID, then initAIP, which builds the client and connects. Once the connection
 * succeeds, product details are queried for the registered IDs. launchBilling opens checkout only
 * for an ID whose details arrived. Finished purchases, and owned ones found by
 * setQueryPurchaseAsync, pass through handlePurchase, which records them in m_prevPurchaseList.
 * completeRestore consumes a recorded purchase by product ID, and the consume callback then drops
 * it from that list.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide singleton. The billing callbacks reach this state through getInstance instead of a
 * captured reference, so all of them see the same lists.
 */
public class IAPSingleton
{
    private static final String TAG = "IAP";
    /**
     * Stays null until initAIP runs. launchBilling, consumePurcahse and setQueryPurchaseAsync
     * dereference it without a null check, so initAIP must be called before any of them.
     */
    private BillingClient  m_billingClient;
    private static final IAPSingleton ourInstance = new IAPSingleton();
    /**
     * Serves as the context for the client builder and as the host of the billing flow, so it must
     * be set before initAIP.
     */
    private Activity m_activity;
    /**
     * Read only when details are queried after a successful connection, so an ID added later is
     * not included until setQuerySkuDetailsAsync runs again.
     */
    private List<String> m_skuList = new ArrayList<>();
    /**
     * Replaced as a whole by each non-null details response. launchBilling looks items up here, so
     * an ID the store did not return cannot be bought.
     */
    private List<SkuDetails> m_skuDetailsList = new ArrayList<>();
    /**
     * Holds purchases already reported, which stops onPurchaseComplete from firing twice for one
     * purchase. It is also the source for completeRestore, and an entry leaves only when its
     * consumption succeeds.
     */
    private List<Purchase> m_prevPurchaseList = new ArrayList<>();

    private String purchasetime ;

    public static IAPSingleton getInstance()
    {
        return ourInstance;
    }

    private IAPSingleton()
    {
    }

    public void setAppActivity(Activity activity)
    {
        m_activity = activity;
    }


    /**
     * Duplicates are ignored, so the queried list holds each ID once; for example, adding "a",
     * "b", "a" leaves [a, b].
     */
    public void addProductItem(String  itemID)
    {
        if( m_skuList.contains(itemID)==true )
            return ;
        m_skuList.add(itemID);
    }

    /**
     * Builds the client with a listener for purchase results, enables pending purchases, then
     * starts the connection. The builder reads m_activity, so setAppActivity must come first.
     */
    public void initAIP(){
        PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases){

                Log.d(TAG, "BillingClient onPurchasesUpdated >> BillingResponseCode:" + billingResult.getResponseCode());
                //인앱 결제 완료
                if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null){
                    Log.d(TAG, "onPurchasesUpdated >> 결제 성공");
                    // Each purchase goes through handlePurchase, so one already recorded is not
                    // reported again.
                    for (Purchase purchase : purchases) {
                        IAPSingleton.getInstance().handlePurchase(purchase);
                    }
                }
                //인앱 결제 취소
                else if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED){
                    Log.d(TAG, "onPurchasesUpdated >> 결제 취소");
                    IAPWra.onPurchaseCancel() ;
                }
                //인앱 결제 실패
                else if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED){
                    IAPWra.onPurchaseFail() ;
                }
                else {
                    Log.d(TAG, "onPurchasesUpdated >> ERROR. Code:" + billingResult.getResponseCode());
                    IAPWra.onPurchaseFail() ;
                }
            }
        };

        this.m_billingClient = BillingClient.newBuilder(m_activity)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();

        IAPSingleton.getInstance().setBillingClientStateListener();
    }

    public void setBillingClientStateListener()
    {
        if(this.m_billingClient == null)
        {
            Log.d(TAG, "setBillingClientStateListener >> m_billingClient is null.");
            return ;
        }

        // The connection is asynchronous and its result arrives in these callbacks. A disconnect
        // is only logged, so isReady checks fail until this method is called again.
        this.m_billingClient.startConnection(new BillingClientStateListener(){
            @Override
            public void onBillingServiceDisconnected() {
                Log.d(TAG, "onBillingServiceDisconnected. 구글플레이 결제 연결해제");
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult)
            {
                // 결제 설정이 성공적으로 완료됨
                if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
                    Log.d(TAG, "onBillingSetupFinished >> BillingResponse.OK. 구글플레이 결제 연결성공");
                    IAPSingleton.getInstance().setQuerySkuDetailsAsync();
                }
            }
        });
    }

    public void setQuerySkuDetailsAsync()
    {
        // Only the INAPP type is queried, so subscription IDs in m_skuList return no details.
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setType(BillingClient.SkuType.INAPP).setSkusList(m_skuList).build();

        SkuDetailsResponseListener listener = new SkuDetailsResponseListener(){
            @Override
            public void onSkuDetailsResponse(@NonNull BillingResult billingResult, @Nullable List<SkuDetails> skuDetailsList) {
                // A null list keeps the previous details. A non-null list, even an empty one,
                // replaces them.
                if (skuDetailsList == null) {
                    Log.d(TAG, "onSkuDetailsResponse 사용가능한 상품목록이 없습니다.");
                    return ;
                }

                Log.d(TAG, "onSkuDetailsResponse >> Size:" + skuDetailsList.size() );
                m_skuDetailsList = skuDetailsList;
                for(SkuDetails itemData : m_skuDetailsList )
                {
                    Log.d(TAG, "Add ProductData >> "+ itemData.getOriginalJson());
                    // Price in micros as a decimal string; for example, a price of 1.20 comes back
                    // as 1200000 and is sent as "1200000".
                    String microPrice = String.valueOf( itemData.getPriceAmountMicros() );
                    IAPWra.addProductData( itemData.getSku(), itemData.getTitle(), itemData.getDescription(), itemData.getPrice(), microPrice, itemData.getPriceCurrencyCode() );
                }
            }
        };

        m_billingClient.querySkuDetailsAsync(params, listener);


    }
    /**
     * Each check that fails reports onPurchaseFail right away. Once launchBillingFlow is called,
     * the outcome arrives only through the purchases-updated listener set in initAIP.
     */
    public void launchBilling(String itemID)
    {
        if(!m_billingClient.isReady()){
            IAPWra.onPurchaseFail();
            Log.e(TAG, "launchBillingFlow: BillingClient is not ready");
            return ;
        }

        SkuDetails itemDetail = null ;
        // Get the sku details of product.
        for( SkuDetails itemData : m_skuDetailsList )
        {
            if( itemData.getSku().equals(itemID) )
            {
                itemDetail = itemData ;
                break ;
            }
        }

        if( itemDetail == null )
        {
            IAPWra.onPurchaseFail();
            Log.d(TAG, "launchBilling >> 구매가능한 상품 ID가 아닙니다 ID:" + itemID );
            return ;
        }

        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(itemDetail)
                .build();

        m_billingClient.launchBillingFlow(m_activity, flowParams);

    }

    /**
     * The purchase is recorded before it is reported, so a later callback for the same purchase,
     * as judged by equals, returns early. Only the first product ID of getSkus is reported, and
     * the acknowledged argument is passed as a literal false whatever isAcknowledged returns.
     */
    public void  handlePurchase(Purchase purchases)
    {
        boolean exist = false ;
        for( Purchase purchase : m_prevPurchaseList )
        {
            if( purchase.equals( purchases) )
            {
                exist = true ;
                break ;
            }
        }

        if(exist)
            return ;

        m_prevPurchaseList.add( purchases );

        Log.d(TAG, "handlePurchase >> 결제성공 >>" );
        Log.d(TAG, "receipt >> orderID:"+purchases.getOrderId()+
                ", packageName:"+purchases.getPackageName()+
                ", productID:"+purchases.getSkus().get(0)+
                ", purchaseToken:" + purchases.getPurchaseToken() +
                ", purchaseTime:"+purchases.getPurchaseTime()+
                ", purchaseState:"+purchases.getPurchaseState()+
                ", quantity:"+purchases.getQuantity()+
                ", acknowledged:"+purchases.isAcknowledged()+
                ", signature:"+purchases.getSignature()
        );

        // Turns the raw purchase JSON into UTF-8 bytes and Base64 without line breaks, so it
        // crosses to native code as one plain string.
        String EncodeJsonData = Base64.encodeToString(purchases.getOriginalJson().getBytes(StandardCharsets.UTF_8),Base64.NO_WRAP);

        // Purchase time in milliseconds since the epoch, passed as a decimal string.
        String purchasetime = Long.toString( purchases.getPurchaseTime());
        IAPWra.onPurchaseComplete( purchases.getOrderId(), purchases.getPackageName(),
                purchases.getSkus().get(0),  purchases.getPurchaseToken(), purchasetime,
                purchases.getPurchaseState(), purchases.getQuantity(), false, purchases.getSignature(),
                EncodeJsonData ) ;
    }

    public void acknowledgePurchase( Purchase purchase ) {
    }

    /**
     * Consumes by purchase token asynchronously. On OK the listener finds the recorded purchase
     * with the same token and removes it. Any other result, or a token that is not recorded,
     * leaves the list unchanged.
     */
    public void consumePurcahse( Purchase purchases )
    {
        ConsumeResponseListener listener = new ConsumeResponseListener(){
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){

                    Purchase purchase = null ;

                    for( Purchase prevPurchase : m_prevPurchaseList )
                    {
                        if( prevPurchase.getPurchaseToken().equals(purchaseToken) )
                        {
                            purchase = prevPurchase ;
                            break ;
                        }
                    }

                    if( purchase == null )
                    {
                        return ;
                    }

                    m_prevPurchaseList.remove(purchase);
                }
            }
        };

        ConsumeParams consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchases.getPurchaseToken())
                .build();

        m_billingClient.consumeAsync(consumeParams,listener);
    }

    /**
     * When the client is not ready this only logs and returns, with no callback to native code.
     * When it is ready, the result code is not checked and the returned list goes straight to
     * processPurchases.
     */
    public void  setQueryPurchaseAsync()
    {
        if (!m_billingClient.isReady()) {
            Log.e(TAG, "queryPurchases: BillingClient is not ready");
            return ;
        }

        PurchasesResponseListener listener = new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                IAPSingleton.getInstance().processPurchases(list);
            }
        } ;
        m_billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, listener);
    }

    public void processPurchases(@NonNull List<Purchase> purchasesList) {
       // 이미 구매했던 상품을 복원 할때 처리됨.

        for( Purchase purchase : purchasesList )
        {
            // Pending and other non-purchased states are skipped, so only completed purchases are
            // granted.
            if( purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED )
                continue ;
            // This call comes before handlePurchase and has no duplicate check. A purchase already
            // in m_prevPurchaseList still triggers it on every query, while its onPurchaseComplete
            // is skipped.
            IAPWra.itemBuyByProductCode( (String)purchase.getSkus().get(0) ) ;
            IAPSingleton.getInstance().handlePurchase( purchase );
        }
    }
    /**
     * Consumes only the first recorded purchase whose first product ID matches, and does nothing
     * if none matches. Removal happens later in the consume callback, so the list is not changed
     * while this loop runs over it.
     */
    public void completeRestore( String productId )
    {
        for( Purchase purchase : m_prevPurchaseList )
        {
            if( ((String)purchase.getSkus().get(0)).equals(productId) )
            {
                IAPSingleton.getInstance().consumePurcahse( purchase );
                break ;
            }
        }
    }
}
