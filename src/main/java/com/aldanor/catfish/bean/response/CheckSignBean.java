/*
 * Holds today's sign status flag, tomorrow's money as a string and a list of DayBean entries, each
 * with a title, status and money amount. The list is kept by reference and is null until setDay
 * runs.
 */
package com.aldanor.catfish.bean.response;

import java.util.List;

public class CheckSignBean {
    private boolean todaySignStatus;
    private String tomorrowMoney;

    private List<DayBean> day;

    public List<DayBean> getDay() {
        return day;
    }

    public String getTomorrowMoney() {
        return tomorrowMoney;
    }

    public boolean isTodaySignStatus() {
        return todaySignStatus;
    }

    public void setDay(List<DayBean> day) {
        this.day = day;
    }

    public void setTodaySignStatus(boolean todaySignStatus) {
        this.todaySignStatus = todaySignStatus;
    }

    public void setTomorrowMoney(String tomorrowMoney) {
        this.tomorrowMoney = tomorrowMoney;
    }

    /**
     * Here money is an int, unlike the outer tomorrowMoney string. The three-argument constructor
     * is the only one declared, so Java supplies no no-argument constructor and every instance
     * needs all three values up front.
     */
    public static class DayBean {
        private int money;
        public DayBean(String title,int status,int money){
            this.title=title;
            this.status=status;
            this.money=money;
        }
        private int status;
        private String title;

        public int getMoney() {
            return money;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
