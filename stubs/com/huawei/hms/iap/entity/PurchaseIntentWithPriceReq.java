/*
 * Stand-in for the Huawei HMS in-app purchases kit; a billing stand-in that always answers unpaid (outside SDK, not available here): a plain replacement
 * written from this project's calls, so the app runs under Robolectric. Not the real library.
 */
package com.huawei.hms.iap.entity;

/** The fields of a purchase request; the stand-in reads none of them. */
public class PurchaseIntentWithPriceReq {
    private String currency;
    private String developerPayload;
    private int priceType;
    private String sdkChannel;
    private String productName;
    private String amount;
    private String productId;
    private String serviceCatalog;
    private String country;

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDeveloperPayload(String developerPayload) {
        this.developerPayload = developerPayload;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public void setSdkChannel(String sdkChannel) {
        this.sdkChannel = sdkChannel;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setServiceCatalog(String serviceCatalog) {
        this.serviceCatalog = serviceCatalog;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
