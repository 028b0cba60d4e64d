/*
 * Holds a short rule text, a full rule text and a list of MoneyBean options, each with an id, an
 * amount string and tips. The list is stored and returned by reference, so callers share one list
 * with this bean. It is null until set.
 */
package com.aldanor.catfish.bean.response;

import java.util.List;

public class CashRuleBean {
    private String completeRule;
    private List<MoneyBean> money;
    private String simpleRule;

    public String getCompleteRule() {
        return completeRule;
    }

    public List<MoneyBean> getMoney() {
        return money;
    }

    public String getSimpleRule() {
        return simpleRule;
    }

    public void setCompleteRule(String completeRule) {
        this.completeRule = completeRule;
    }

    public void setMoney(List<MoneyBean> money) {
        this.money = money;
    }

    public void setSimpleRule(String simpleRule) {
        this.simpleRule = simpleRule;
    }


    /**
     * The amount is kept as a String rather than a number, so its text stays as given and any
     * arithmetic needs parsing first.
     */
    public static class MoneyBean {
        private int id;
        private String money;
        private String tips;

        public int getId() {
            return id;
        }

        public String getMoney() {
            return money;
        }

        public String getTips() {
            return tips;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }
    }
}
