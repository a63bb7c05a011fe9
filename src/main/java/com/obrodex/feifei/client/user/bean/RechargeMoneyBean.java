package com.obrodex.feifei.client.user.bean;

/**
 * One option of the recharge grid, built on the screen (not read from JSON): a whole amount (0
 * for "其他金额"), its label, and whether it is the chosen one.
 */
public class RechargeMoneyBean {
    private int money;
    private String text;
    private boolean selected;

    public RechargeMoneyBean(int money, String text, boolean selected) {
        this.money = money;
        this.text = text;
        this.selected = selected;
    }

    public int getMoney() {
        return money;
    }

    public String getText() {
        return text;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
