/*
 * Models a grouped task list in three nested levels: the top level holds a list of groups, each
 * group holds a name and its tasks, and each task carries display text, an action string, two
 * progress counters and a status code. Every class only stores and returns its fields through
 * getters and setters; none computes or checks a value. A list that was never set stays null, so
 * callers must check it before iterating.
 */
package com.aldanor.catfish.bean.response;

import java.util.List;

/**
 * 任务列表：按分组
 */
public class TaskResponse {
    /**
     * Groups in the order the list was given; null until setTask is called.
     */
    private List<TaskBean> task;

    public List<TaskBean> getTask() {
        return task;
    }

    public void setTask(List<TaskBean> task) {
        this.task = task;
    }

    /**
     * 一组任务：组名和组内任务
     */
    public static class TaskBean {
        private String name;
        /**
         * Tasks of this group; null until setTasks is called, so iterate only after a null check.
         */
        private List<TasksBean> tasks;

        public String getName() {
            return name;
        }

        public List<TasksBean> getTasks() {
            return tasks;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTasks(List<TasksBean> tasks) {
            this.tasks = tasks;
        }

        /**
         * 一个任务：taskStatus 为 1 表示已完成，action 是点击后的跳转
         */
        public static class TasksBean {
            private String img;
            private String taskName;
            private String taskDesc;
            private String rewardDesc;
            private String btnDesc;
            /**
             * Kept as a raw string; nothing here parses or checks it.
             */
            private String action;
            /**
             * Two counters with no relation enforced here: a caller showing progress such as 3 of
             * 5 must pair nowValue with rewardLimit itself, and nowValue may exceed the limit.
             */
            private int nowValue;
            private int rewardLimit;
            /**
             * Only stored here; per the class comment 1 means finished, and no other value is
             * interpreted in this class.
             */
            private int taskStatus;

            public String getImg() {
                return img;
            }

            public String getTaskName() {
                return taskName;
            }

            public String getTaskDesc() {
                return taskDesc;
            }

            public String getRewardDesc() {
                return rewardDesc;
            }

            public String getBtnDesc() {
                return btnDesc;
            }

            public String getAction() {
                return action;
            }

            public int getNowValue() {
                return nowValue;
            }

            public int getRewardLimit() {
                return rewardLimit;
            }

            public int getTaskStatus() {
                return taskStatus;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setTaskName(String taskName) {
                this.taskName = taskName;
            }

            public void setTaskDesc(String taskDesc) {
                this.taskDesc = taskDesc;
            }

            public void setRewardDesc(String rewardDesc) {
                this.rewardDesc = rewardDesc;
            }

            public void setBtnDesc(String btnDesc) {
                this.btnDesc = btnDesc;
            }

            public void setAction(String action) {
                this.action = action;
            }

            public void setNowValue(int nowValue) {
                this.nowValue = nowValue;
            }

            public void setRewardLimit(int rewardLimit) {
                this.rewardLimit = rewardLimit;
            }

            public void setTaskStatus(int taskStatus) {
                this.taskStatus = taskStatus;
            }
        }
    }
}
