/*
 * Holds invoice details as strings with plain accessors. The exception is the two title getters,
 * which each fall back to the other field, so reading either one gives a title whenever at least
 * one of the two holds text.
 */
package com.ixbelor.shanshanpendi.entity.r4;

import android.text.TextUtils;

import java.io.Serializable;

public class InvoiceModle implements Serializable {

    private String invoicetitle;
    private String invoiceemail;
    private String invoicettitle;
    private String invoiceorganization;
    private String taxpayercode;
    private String invoicetype;

    // falls back to invoicettitle when invoicetitle is empty
    public String getInvoicetitle() {
        // TextUtils.isEmpty treats both null and "" as empty. With invoicetitle null and
        // invoicettitle "T1", this returns "T1". If both are empty, it returns invoicettitle as
        // stored, which may be null.
        return TextUtils.isEmpty(invoicetitle)?invoicettitle:invoicetitle;
    }

    /**
     * The setter stores the raw value, so after setInvoicetitle(null) the getter can still return
     * a non-null title taken from the other field.
     */
    public void setInvoicetitle(String invoicetitle) {
        this.invoicetitle = invoicetitle;
    }

    public String getInvoiceemail() {
        return invoiceemail;
    }

    public void setInvoiceemail(String invoiceemail) {
        this.invoiceemail = invoiceemail;
    }

    // falls back to invoicetitle when invoicettitle is empty
    public String getInvoicettitle() {
        return TextUtils.isEmpty(invoicettitle)?invoicetitle:invoicettitle;
    }

    public void setInvoicettitle(String invoicettitle) {
        this.invoicettitle = invoicettitle;
    }

    public String getInvoiceorganization() {
        return invoiceorganization;
    }

    public void setInvoiceorganization(String invoiceorganization) {
        this.invoiceorganization = invoiceorganization;
    }

    public String getTaxpayercode() {
        return taxpayercode;
    }

    public void setTaxpayercode(String taxpayercode) {
        this.taxpayercode = taxpayercode;
    }

    public String getInvoicetype() {
        return invoicetype;
    }

    public void setInvoicetype(String invoicetype) {
        this.invoicetype = invoicetype;
    }
}
