/*
 * Empty model contract for the QR code screen; declares no members.
 */
package com.qc.cityfurniture.app.module.mine.qrcode.base;

public interface IMineQrcodeModel {
}
