/*
 * Holds data only: none of the three opts lists is created by these classes, so each stays null
 * until a setter or a deserializer fills it, and code walking quiz to group to question to option
 * must check every level.
 */
package com.allator.data.beans;

import java.util.List;

/**
 * A questionnaire. Its questions come in groups: opts holds the groups, each group's opts the
 * questions, and each question's opts the answer options.
 */
public class Quiz {

    private int id;

    private String title;

    private List<Group> opts;

    /**
     * A Group has no id or title of its own, only its list of questions.
     */
    public static class Group {
        private List<Question> opts;

        public List<Question> getOpts() {
            return opts;
        }

        public void setOpts(List<Question> opts) {
            this.opts = opts;
        }
    }

    /**
     * A question is keyed by its own id, separate from the quiz id, and keeps its answer options
     * in opts.
     */
    public static class Question {
        private int id;
        private String title;
        private List<Option> opts;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<Option> getOpts() {
            return opts;
        }

        public void setOpts(List<Option> opts) {
            this.opts = opts;
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Group> getOpts() {
        return opts;
    }

    public void setOpts(List<Group> opts) {
        this.opts = opts;
    }
}
