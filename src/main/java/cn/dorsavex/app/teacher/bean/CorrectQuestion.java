/*
 * One group of questions from a student's paper, as sent by the server. While correcting, callers
 * change a question's result and score through setters, and they toggle isSelected directly.
 */
package cn.dorsavex.app.teacher.bean;

import java.util.List;

/**
 * A question group of a student's paper, with its questions in list.
 */
public class CorrectQuestion {

    private String title;
    private List<ListBean> list;

    public String getTitle() {
        return title;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One question: the mark given in result, the points in score, and unenble when it can't be
     * marked by hand. isSelected is local state.
     */
    public static class ListBean {

        private String questionId;
        private String result;
        /**
         * An int, which setScore replaces while correcting.
         */
        private int score;
        /**
         * Spelled as the server's key. It has only a getter, so it stays as parsed.
         */
        private boolean unenble;
        /**
         * A public flag outside the server data; it starts false.
         */
        public boolean isSelected;

        public String getQuestionId() {
            return questionId;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public boolean isUnenble() {
            return unenble;
        }
    }
}
