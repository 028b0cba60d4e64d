/*
 * Groups four nested sections: account sums (today, total, yesterday), an exchange-rate title and
 * content, a list section with a total count and entries, and a single content string in
 * SunIncomeMapBean. Each section is its own static nested class reached through the matching
 * getter. Every section is null until its setter runs, so readers must check before going deeper.
 * Amounts and dates are held as Strings throughout, which leaves any parsing to the caller.
 */
package com.aldanor.catfish.bean.response;

import java.util.List;

public class IncomeResponse {
    private AccountMapBean accountMap;
    private ExchangeRateMapBean exchangeRateMap;
    private ListMapBean listMap;
    private SunIncomeMapBean sunIncomeMap;

    public AccountMapBean getAccountMap() {
        return accountMap;
    }

    public ExchangeRateMapBean getExchangeRateMap() {
        return exchangeRateMap;
    }

    public ListMapBean getListMap() {
        return listMap;
    }

    public SunIncomeMapBean getSunIncomeMap() {
        return sunIncomeMap;
    }

    public void setAccountMap(AccountMapBean accountMap) {
        this.accountMap = accountMap;
    }

    public void setExchangeRateMap(ExchangeRateMapBean exchangeRateMap) {
        this.exchangeRateMap = exchangeRateMap;
    }

    public void setListMap(ListMapBean listMap) {
        this.listMap = listMap;
    }

    public void setSunIncomeMap(SunIncomeMapBean sunIncomeMap) {
        this.sunIncomeMap = sunIncomeMap;
    }

    /**
     * Today, total and yesterday are separate strings; total isn't computed from the other two
     * here, so the values can disagree.
     */
    public static class AccountMapBean {
        private String today;
        private String total;
        private String yesterday;

        public String getToday() {
            return today;
        }

        public String getTotal() {
            return total;
        }

        public String getYesterday() {
            return yesterday;
        }

        public void setToday(String today) {
            this.today = today;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public void setYesterday(String yesterday) {
            this.yesterday = yesterday;
        }
    }

    /**
     * A title and content pair with no logic, the same shape as SunIncomeMapBean plus a title.
     */
    public static class ExchangeRateMapBean {
        private String content;
        private String title;

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * The int total is stored apart from lists and is never checked against its size, so total can
     * differ from lists.size().
     */
    public static class ListMapBean {
        private int total;
        private List<ListsBean> lists;

        public List<ListsBean> getLists() {
            return lists;
        }

        public int getTotal() {
            return total;
        }

        public void setLists(List<ListsBean> lists) {
            this.lists = lists;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * One entry with balance, date, money and title, all strings. It is nested two levels
         * deep, so its full name is IncomeResponse.ListMapBean.ListsBean.
         */
        public static class ListsBean {
            private String balance;
            private String date;
            private String money;
            private String title;

            public String getBalance() {
                return balance;
            }

            public String getDate() {
                return date;
            }

            public String getMoney() {
                return money;
            }

            public String getTitle() {
                return title;
            }

            public void setBalance(String balance) {
                this.balance = balance;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }

    /**
     * Holds a single content string.
     */
    public static class SunIncomeMapBean {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
