/*
 * Connects a game's login, payment, float-window, exit and update hooks to Huawei Mobile Services
 * for this channel. login initialises the game SDK, then runs silent sign-in, falling back to the
 * interactive sign-in screen, then loads the current player and reports its id. pay asks IAP for a
 * priced purchase intent and launches it, and onActivityResult parses the result and passes paid
 * orders to consumePurchase. consumePurchase posts the purchase data to the payment notify URL,
 * then consumes it through IAP. The instance keeps the last callbacks, trade number, init flag and
 * buoy client, so results are matched to the most recent login or pay call.
 */
package com.obnorex.merge.agent.huawei;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseIntentWithPriceReq;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.iap.util.IapClientHelper;
import com.huawei.hms.jos.AntiAddictionCallback;
import com.huawei.hms.jos.AppParams;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.buoy.BuoyClient;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.games.player.PlayersClientImpl;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.account.result.AccountAuthResult;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.utils.ResourceLoaderUtil;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.obnorex.merge.LoginCallback;
import com.obnorex.merge.PayCallback;
import com.obnorex.merge.agent.AgentBridge;
import com.obnorex.merge.agent.ChannelUtil;
import com.obnorex.merge.agent.huawei.util.HttpUtil;
import com.obnorex.merge.agent.huawei.util.SignInCenter;
import com.obnorex.merge.util.LogInfo;

import java.io.Serializable;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelUtilHuawei implements ChannelUtil {

    private static final String TAG = "huaweitag";
    /**
     * Set by pay and read by onActivityResult for request 6666, so a purchase result is tied to
     * the most recent pay call only.
     */
    private String mQmTradeNo;
    /**
     * Filled by getCurrentPlayer once the player is loaded and also handed to AgentBridge as the
     * channel user id.
     */
    private String playerId;
    /**
     * Stored by login and used by the init failure handler and by getCurrentPlayer, which can
     * restart login with this same callback.
     */
    private LoginCallback mLoginCallback;
    private PayCallback mPayCallback;
    /**
     * Request code both sent by signInNewWay and matched in onActivityResult to route the result
     * to handleSignInResult.
     */
    private static final int SIGN_IN_INTENT = 3000;
    /**
     * Returned by getIntExtra when the update intent lacks the "status" or "failcause" extra.
     */
    private static final int DEFAULT_VALUE = -1;
    /**
     * Static so the static UpdateCallBack can store it and checkUpdatePop can read it when showing
     * the update dialog.
     */
    private static ApkUpgradeInfo apkUpgradeInfo;
    /**
     * Becomes true only in the init success listener; showFloatWindowNewWay does nothing while it
     * is false.
     */
    private boolean hasInit = false;

    @Override
    public void applicationInit(Context context, JSONObject jsonObject) {
        // HMS needs the Application object; an Activity is reduced to its Application, and any
        // other Context is only logged, leaving HMS without one.
        if (context instanceof Application) {
            HuaweiMobileServicesUtil.setApplication((Application) context);
        } else if (context instanceof Activity) {
            HuaweiMobileServicesUtil.setApplication(((Activity) context).getApplication());
        } else {
            LogInfo.error("huawei application init context is not Application or Activity");
        }
    }

    @Override
    public void login(final Activity activity, final LoginCallback loginCallback) {
        mLoginCallback = loginCallback;
        LogInfo.info("huawei login");

        AccountAuthParams authParams = AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME;

        JosAppsClient appsClient = JosApps.getJosAppsClient(activity);
        ResourceLoaderUtil.setmContext(activity);
        // The anti-addiction callback's onExit ends the whole process with System.exit(0).
        appsClient.init(new AppParams(authParams, new AntiAddictionCallback() {
            @Override
            public void onExit() {
                Log.i(TAG, "init onExit");
                System.exit(0);
            }
        })).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Log.i(TAG, "init success");
                // The flag is set before showFloatWindowNewWay runs, since that method checks it,
                // and sign-in starts only after init succeeds.
                hasInit = true;
                showFloatWindowNewWay(activity);
                signIn(activity);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                LogInfo.error("huawei login exception");
                e.printStackTrace();
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    int status = apiException.getStatusCode();
                    LogInfo.error("huawei login exception:" + status);
                    if (status == 7401) {
                        //has reject the protocol
                        Log.i(TAG, "has reject the protocol");
                    }
                }
                // The init failure reports code 0 with the status code as text for an
                // ApiException, or the exception message otherwise.
                if (mLoginCallback != null) {
                    // Init failed (no network, protocol rejected): the caller is told instead of
                    // login being retried without end.
                    mLoginCallback.onFail(0, e instanceof ApiException ? "" + ((ApiException) e).getStatusCode() : e.getMessage());
                }
            }
        });
        // The buoy client is assigned after init is requested; showing the float window waits for
        // both this field and hasInit.
        buoyClient = Games.getBuoyClient(activity);
    }

    @Override
    public void pay(final Activity activity, String qmTradeNo, int money, String productId, String moneyTitle, String description, PayCallback payCallback) {

        mQmTradeNo = qmTradeNo;
        mPayCallback = payCallback;
        LogInfo.info("huawei pay");
        PurchaseIntentWithPriceReq req = new PurchaseIntentWithPriceReq();
        // Developer payload carries the trade number so it comes back inside the purchase JSON,
        // where consumePurchase reads it as developerPayload when no order number is given.
        req.setCurrency("CNY");
        req.setDeveloperPayload(qmTradeNo);
        req.setPriceType(IapClient.PriceType.IN_APP_CONSUMABLE);
        req.setSdkChannel("1");
        req.setProductName(moneyTitle);
        // money is in fen and the request wants yuan text, so 1999 becomes "19.99".
        String yu = fenToYuan(money);
        System.out.println("yu:" + yu);
        req.setAmount(yu);
        req.setProductId("test");
        req.setServiceCatalog("X6");
        req.setCountry("CN");
        // Only a purchase intent is created here; the payment screen opens through the Status
        // resolution below.
        Task<PurchaseIntentResult> task = Iap.getIapClient(activity).createPurchaseIntentWithPrice(req);
        task.addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>() {
            @Override
            public void onSuccess(PurchaseIntentResult purchaseIntentResult) {
                LogInfo.error("huawei pay success");
                String content = purchaseIntentResult.getPaymentData();
                String sign = purchaseIntentResult.getPaymentSignature();
                try {
                    InAppPurchaseData inAppPurchaseData = new InAppPurchaseData(content);
                    inAppPurchaseData.getOrderID();
                    inAppPurchaseData.getPayOrderId();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                LogInfo.info("content:" + content);
                Status status = purchaseIntentResult.getStatus();
                // Starting the resolution with request code 6666 makes onActivityResult parse the
                // purchase result from the returned Intent.
                if (status.hasResolution()) {
                    try {
                        status.startResolutionForResult(activity, 6666);
                    } catch (IntentSender.SendIntentException exp) {
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                LogInfo.error("huawei pay fail");
                e.printStackTrace();
                if (e instanceof IapApiException) {
                    e.printStackTrace();
                    IapApiException apiException = (IapApiException) e;
                    int returnCode = apiException.getStatusCode();
                    LogInfo.info("returncode:" + returnCode);
                    // 这两种返回码可以通过 Status 的 resolution 让用户处理后继续
                    if (returnCode == 60050 ||
                            returnCode == 60055) {
                        Status status = apiException.getStatus();
                        if (status != null && (status.hasResolution())) {
                            try {
                                status.startResolutionForResult(activity, 8888);
                            } catch (IntentSender.SendIntentException exp) {
                            }
                        }
                    }
                    if (mPayCallback != null) {
                        mPayCallback.onFail(returnCode, apiException.getMessage());
                    }
                } else {
                    // Exceptions that are not IapApiException reach the callback as code -1 with
                    // the text 未知错误 (unknown error).
                    if (mPayCallback != null) {
                        mPayCallback.onFail(-1, "未知错误");
                    }
                }
            }
        });
    }

    /**
     * Locale.US keeps a dot as the decimal separator whatever the device locale; 5 fen gives
     * "0.05" and 100 fen gives "1.00".
     */
    private static String fenToYuan(int fen) {
        return String.format(Locale.US, "%.2f", fen / 100.0);
    }

    @Override
    public void exitGame(final Activity activity) {
        // Confirm dialog: the positive button kills this app's own process, and the negative
        // button only lets the dialog close.
        AlertDialog alertDialog = new AlertDialog.Builder(activity).setTitle("退出游戏")
                .setMessage("确定退出游戏?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create();

        alertDialog.show();
    }

    @Override
    public void realNameVerify() {

    }

    @Override
    public void showFloatWindow(Activity activity) {
        showFloatWindowNewWay(activity);
    }

    @Override
    public void hideFloatWindow(Activity activity) {
        hideFloatWindowNewWay(activity);
    }

    /**
     * Needs both init success and a buoy client, so a call made before init finishes shows
     * nothing.
     */
    private void showFloatWindowNewWay(Activity activity) {
        LogInfo.error("show float:" + hasInit);
        if (hasInit && buoyClient != null) {
            buoyClient.showFloatWindow();
        }
    }

    /**
     * Unlike show, hide checks only the buoy client and not hasInit.
     */
    private void hideFloatWindowNewWay(Activity activity) {
        LogInfo.error("hide float:");
        if (buoyClient != null) {
            buoyClient.hideFloatWindow();
        }
    }

    BuoyClient buoyClient;

    /**
     * Builds a new params object from the default game auth request on each call.
     */
    public AccountAuthParams getHuaweiIdParams() {
        return new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME).createParams();
    }

    /**
     * Interactive sign-in; its result returns through onActivityResult with SIGN_IN_INTENT and
     * goes to handleSignInResult.
     */
    public void signInNewWay(Activity activity) {
        Intent intent = AccountAuthManager.getService(activity, getHuaweiIdParams()).getSignInIntent();
        activity.startActivityForResult(intent, SIGN_IN_INTENT);
    }

    public void signIn(final Activity activity) {
        Log.i(TAG, "begin login and current hasInit=" + hasInit);
        // Silent sign-in comes first; only an ApiException failure moves on to the interactive
        // sign-in screen.
        Task<AuthAccount> task = AccountAuthManager.getService(activity, getHuaweiIdParams()).silentSignIn();
        task.addOnSuccessListener(new OnSuccessListener<AuthAccount>() {
            @Override
            public void onSuccess(AuthAccount authAccount) {
                Log.i(TAG, "signIn success");
                Log.i(TAG, "display:" + authAccount.getDisplayName());
                // The account is stored in SignInCenter before the player is fetched, on the same
                // path that handleSignInResult uses after interactive sign-in.
                SignInCenter.get().updateAuthAccount(authAccount);
                getCurrentPlayer(activity);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    Log.i(TAG, "signIn failed:" + ((ApiException) e).getStatusCode());
                    Log.i(TAG, "start getSignInIntent");
                    signInNewWay(activity);
                }
            }
        });
    }

    public void getCurrentPlayer(final Activity activity) {
        // The client from Games is cast to PlayersClientImpl to call getCurrentPlayer.
        PlayersClientImpl playerClient = (PlayersClientImpl) Games.getPlayersClient(activity);
        Task<Player> task = playerClient.getCurrentPlayer();
        task.addOnSuccessListener(new OnSuccessListener<Player>() {
            @Override
            public void onSuccess(Player player) {
                Log.i(TAG, "display:" + player.getDisplayName() + "\n"
                        + "playerId:" + player.getPlayerId() + "\n"
                        + "playerLevel:" + player.getLevel() + "\n"
                        + "timestamp:" + player.getSignTs() + "\n"
                        + "playerSign:" + player.getPlayerSign());

                playerId = player.getPlayerId();
                // The player id is published through AgentBridge before the login callback, so the
                // channel user id is set when onSuccess runs.
                AgentBridge.setChannelUserId(playerId);
                if (mLoginCallback != null) {
                    // Login success reports code 5 with the player id, and the update check runs
                    // only when a login callback exists.
                    mLoginCallback.onSuccess(5, playerId);
                    //需要登录成功 再检查更新
                    checkUpdate(activity);
                }

                // After every player load, consumable purchases still held by the account are
                // fetched and consumed.
                obtainPurchases(activity);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    String result = "" + ((ApiException) e).getStatusCode();
                    Log.i(TAG, result);
                    // Status 7400 or 7018 restarts the full login with the same callback, and
                    // onFail below is called as well for each ApiException.
                    if (7400 == ((ApiException) e).getStatusCode() || 7018 == ((ApiException) e).getStatusCode()) {
                        login(activity, mLoginCallback);
                    }
                    if (mLoginCallback != null) {
                        mLoginCallback.onFail(0, result);
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(final Activity activity, int requestCode, int resultCode, Intent data) {
        Log.e("onActivityResult", "requestCode:" + requestCode + ", resultCode:" + resultCode);
        // Result of the payment screen started in pay; a null Intent returns before any pay
        // callback is called.
        if (requestCode == 6666) {
            if (data == null) {
                Log.e("onActivityResult", "data is null");
                return;
            }
            PurchaseResultInfo purchaseResultInfo = Iap.getIapClient(activity).parsePurchaseResultInfoFromIntent(data);
            LogInfo.info("push:" + purchaseResultInfo.getReturnCode());
            switch (purchaseResultInfo.getReturnCode()) {
                case 0:
                    String inAppPurchaseData = purchaseResultInfo.getInAppPurchaseData();
                    String inAppPurchaseDataSignature = purchaseResultInfo.getInAppDataSignature();
                    LogInfo.info("inAppPurchaseData:" + inAppPurchaseData);
                    LogInfo.info("inAppPurchaseDataSignature:" + inAppPurchaseDataSignature);
                    // The stored trade number goes with the purchase data, and onSuccess is called
                    // once consumePurchase returns, not after its consume task finishes.
                    consumePurchase(activity, mQmTradeNo, inAppPurchaseData, inAppPurchaseDataSignature);
                    if (mPayCallback != null) {
                        mPayCallback.onSuccess(0, "华为支付成功");
                    }
                    break;
                // Per the comment below, 60000 is the user cancelling and is reported as 华为支付取消
                // (Huawei payment cancelled).
                case 60000:
                    // 用户取消支付
                    if (mPayCallback != null) {
                        mPayCallback.onFail(purchaseResultInfo.getReturnCode(), "华为支付取消");
                    }
                    break;
                // These codes are reported as 华为支付失败 (Huawei payment failed); any other code falls
                // to default and calls no pay callback.
                case -1:
                case 1:
                case 60051:
                    if (mPayCallback != null) {
                        mPayCallback.onFail(purchaseResultInfo.getReturnCode(), "华为支付失败");
                    }
                    break;
                default:
                    break;
            }
        } else if (requestCode == 8888) {
            // Result of the resolution launched in the pay failure path with request code 8888.
            IapClientHelper.parseRespCodeFromIntent(data);
        } else if (SIGN_IN_INTENT == requestCode) {
            handleSignInResult(activity, data);
        } else {
            Log.i(TAG, "unknown requestCode in onActivityResult");
        }

    }

    /**
     * A null Intent, an empty result, a non-zero status or bad JSON are only logged, and no login
     * callback is called for them.
     */
    private void handleSignInResult(Activity activity, Intent data) {
        if (null == data) {
            Log.i(TAG, "signIn inetnt is null");
            return;
        }
        String jsonSignInResult = data.getStringExtra("HUAWEIID_SIGNIN_RESULT");
        if (TextUtils.isEmpty(jsonSignInResult)) {
            Log.i(TAG, "SignIn result is empty");
            return;
        }
        try {
            AuthAccount authAccount;
            AccountAuthResult signInResult = new AccountAuthResult().fromJson(jsonSignInResult);
            // Status code 0 counts as success and leads into the same player load as silent
            // sign-in.
            if (0 == signInResult.getStatus().getStatusCode()) {
                Log.i(TAG, "Sign in success.");
                authAccount = signInResult.getAccount();
                SignInCenter.get().updateAuthAccount(authAccount);
                getCurrentPlayer(activity);
            } else {
                Log.i(TAG, "Sign in failed: " + signInResult.getStatus().getStatusCode());
            }
        } catch (JSONException e) {
            Log.i(TAG, "Failed to convert json from signInResult.");
        }
    }

    /**
     * Queries consumable purchases the account still owns, such as paid orders whose consume step
     * never ran, and passes each one to consumePurchase.
     */
    public void obtainPurchases(final Activity activity) {
        LogInfo.info("obtain purchases");
        OwnedPurchasesReq ownedPurchasesReq = new OwnedPurchasesReq();
        ownedPurchasesReq.setPriceType(IapClient.PriceType.IN_APP_CONSUMABLE);

        Task<OwnedPurchasesResult> task = Iap.getIapClient(activity).obtainOwnedPurchases(ownedPurchasesReq);
        task.addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult ownedPurchasesResult) {
                if (null == ownedPurchasesResult || null == ownedPurchasesResult.getInAppPurchaseDataList()) {
                    return;
                }
                // Entry i of the data list is paired with entry i of the signature list, so the
                // two lists are expected to be the same length.
                for (int i = 0; i < ownedPurchasesResult.getInAppPurchaseDataList().size(); i++) {
                    String inAppPurchaseData = ownedPurchasesResult.getInAppPurchaseDataList().get(i);
                    String inAppSignature = ownedPurchasesResult.getInAppSignature().get(i);
                    try {
                        InAppPurchaseData inAppPurchaseDataBean = new InAppPurchaseData(inAppPurchaseData);
                        inAppPurchaseDataBean.getPurchaseState();
                    } catch (JSONException e) {
                    }

                    // An empty order number makes consumePurchase take it from the purchase JSON's
                    // developerPayload, which pay filled with the trade number.
                    consumePurchase(activity, "", inAppPurchaseData, inAppSignature);
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    Status status = apiException.getStatus();
                    int returnCode = apiException.getStatusCode();
                }
            }
        });
    }

    // 已付款未发货订单的消耗方法
    public void consumePurchase(final Activity activity, String _qmOrderNo, String inAppPurchaseData, String inAppPurchaseDataSignature) {

        // An order number passed in takes priority; an empty one falls back to developerPayload,
        // and malformed JSON leaves it empty.
        LogInfo.info("no:" + _qmOrderNo + " inAppPurchaseData:" + inAppPurchaseData);
        String qmOrderNo = _qmOrderNo;
        if (TextUtils.isEmpty(qmOrderNo)) {
            try {
                qmOrderNo = new JSONObject(inAppPurchaseData).optString("developerPayload");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The purchase data and signature are posted to the notify URL before the consume request
        // is sent.
        HttpUtil.post(AgentBridge.getPayNotifyUrl(), qmOrderNo, inAppPurchaseData, inAppPurchaseDataSignature);

        ConsumeOwnedPurchaseReq consumeOwnedPurchaseReq = new ConsumeOwnedPurchaseReq();
        String purchaseToken = "";
        // The token is read through InAppPurchaseData first, then from the raw JSON field if that
        // gives nothing; if both fail it stays empty.
        try {
            InAppPurchaseData purchaseData = new InAppPurchaseData(inAppPurchaseData);
            purchaseToken = purchaseData.getPurchaseToken();
        } catch (JSONException e) {
        }

        if (TextUtils.isEmpty(purchaseToken)) {
            try {
                purchaseToken = new JSONObject(inAppPurchaseData).optString("purchaseToken");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        consumeOwnedPurchaseReq.setPurchaseToken(purchaseToken);

        // Consume success and failure are only logged; no pay callback is called from here.
        Task<ConsumeOwnedPurchaseResult> task = Iap.getIapClient(activity).consumeOwnedPurchase(consumeOwnedPurchaseReq);
        task.addOnSuccessListener(new OnSuccessListener<ConsumeOwnedPurchaseResult>() {
            @Override
            public void onSuccess(ConsumeOwnedPurchaseResult consumeOwnedPurchaseResult) {
                LogInfo.info("consume success");
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                LogInfo.info("consume fail");
                e.printStackTrace();
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    Status status = apiException.getStatus();
                    int returnCode = apiException.getStatusCode();
                }
            }
        });
    }

    /**
     * Called from getCurrentPlayer after login success; the result arrives in UpdateCallBack.
     */
    public static void checkUpdate(Activity apiActivity) {
        CheckUpdateCallBack callBack = new UpdateCallBack(apiActivity);
        JosApps.getAppUpdateClient(apiActivity).checkAppUpdate(apiActivity, callBack);
    }

    /**
     * Reads the static apkUpgradeInfo, so it relies on onUpdateInfo having stored a value first.
     */
    public static void checkUpdatePop(Activity activity) {
        JosApps.getAppUpdateClient(activity).showUpdateDialog(activity, apkUpgradeInfo, false);
    }

    /**
     * Receives the update check result; only onUpdateInfo acts, and the other three callbacks just
     * log.
     */
    private static class UpdateCallBack implements CheckUpdateCallBack {
        private Activity apiActivity;

        private UpdateCallBack(Activity apiActivity) {
            this.apiActivity = apiActivity;
        }

        @Override
        public void onUpdateInfo(Intent intent) {
            // A null Intent is ignored; status and failcause default to -1 when missing.
            if (intent != null) {
                int status = intent.getIntExtra("status", DEFAULT_VALUE);
                int rtnCode = intent.getIntExtra("failcause", DEFAULT_VALUE);
                String rtnMessage = intent.getStringExtra("failreason");
                Serializable info = intent.getSerializableExtra("updatesdk_update_info");
                // Only an ApkUpgradeInfo payload counts as an available update; it is stored and
                // the update dialog is shown at once.
                if (info instanceof ApkUpgradeInfo) {
                    Log.i(TAG, "There is a new update");
                    apkUpgradeInfo = (ApkUpgradeInfo) info;
                    checkUpdatePop(apiActivity);
                }
                Log.i(TAG, "onUpdateInfo status: " + status + ", rtnCode: " + rtnCode + ", rtnMessage: " + rtnMessage);
            }
        }

        @Override
        public void onMarketInstallInfo(Intent intent) {
            // Logs only; no dialog and no callback.
            Log.w("AppUpdateManager", "info not instanceof ApkUpgradeInfo");
            Log.i(TAG, "check update failed");
        }

        @Override
        public void onMarketStoreError(int i) {
            Log.i(TAG, "check update failed");

        }

        @Override
        public void onUpdateStoreError(int i) {
            Log.i(TAG, "check update failed");

        }
    }
}
