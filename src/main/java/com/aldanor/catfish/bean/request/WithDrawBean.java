/*
 * Request with a cash method code, an id and a transaction amount. The amount is a String, so any
 * number format or parsing is left to whoever builds or reads it. The two ints read 0 until set.
 */
package com.aldanor.catfish.bean.request;

import com.aldanor.catfish.basecore.basex.BaseRequest;

public class WithDrawBean extends BaseRequest {
    private int cashMethod;
    private int id;
    private String transactionAmount;

    public int getCashMethod() {
        return cashMethod;
    }

    public int getId() {
        return id;
    }

    public String getTransactionAmount() {
        return transactionAmount;
    }

    public void setCashMethod(int cashMethod) {
        this.cashMethod = cashMethod;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTransactionAmount(String transactionAmount) {
        this.transactionAmount = transactionAmount;
    }
}
