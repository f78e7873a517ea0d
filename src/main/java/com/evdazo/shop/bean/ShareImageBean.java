package com.evdazo.shop.bean;

/**
 * What an invite poster is drawn from: the template type, the QR code's text and the header image.
 */
public class ShareImageBean {
    private String imageType;
    private String QRCodeStr;
    private String headerImage;

    public String getImageType() {
        return imageType;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public String getQRCodeStr() {
        return QRCodeStr;
    }

    public void setQRCodeStr(String QRCodeStr) {
        this.QRCodeStr = QRCodeStr;
    }

    public String getHeaderImage() {
        return headerImage;
    }

    public void setHeaderImage(String headerImage) {
        this.headerImage = headerImage;
    }
}
