/*
 * Pairs reason text, fixed when constructed, with a checked flag; only the flag can change
 * afterwards, through setChecked.
 */
package com.obrodex.feifei.client.order.bean;

public class ReasonBean {
    private String reason;
    private boolean checked;

    public ReasonBean(String reason, boolean checked) {
        this.reason = reason;
        this.checked = checked;
    }

    public String getReason() {
        return reason;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
