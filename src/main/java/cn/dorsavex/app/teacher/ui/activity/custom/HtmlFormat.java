/*
 * Builds HTML for showing one multiple-choice question in a web view. getTestHtmlByBean turns a
 * CustomQuestionBean into a title, four clickable options A to D and, optionally, an answer block.
 * getNewContent wraps such markup in a full document whose head carries the shared CSS and MathJax
 * setup. The style strings are static fields read on every getNewContent call, so a change to them
 * affects every page built afterward. isUserAnswerRight checks a bean's expected answer against
 * the user's answer and falls back to the answer held in the paper user answer object. Option
 * links call bc.clickOption from page script, so clicks only reach the app when the page's script
 * context provides bc.
 */
package cn.dorsavex.app.teacher.ui.activity.custom;

import cn.dorsavex.app.teacher.bean.CustomQuestionBean;

import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class HtmlFormat {
    /**
     * Colour-only font openers. The option templates below embed the same grey and blue.
     */
    public static final String CSS_STYLE_NONAL = "<font color=\"#666666\">";
    public static final String CSS_STYLE_SELECT = "<font color=\"#49B9DF\">";
    public static final String CSS_STYLE_WORONG = "<font color=\"#ca0d0d\">";
    public static final String CSS_STYLE_TITLE = "<font color=\"#333333\">";
    /**
     * Codes compared against each item's question type in getTestHtmlByBean. Title items are
     * rendered, and answer and explanation items are kept for the answer block. Items with any
     * other code are skipped.
     */
    static final String QUESTION_TYPE_TITLE = "01";
    static final String QUESTION_TYPE_ANSWER = "03";
    static final String QUESTION_TYPE_ANSWER_INFO = "05";
    /**
     * Format arguments in order are the anchor name, the option letter, the position string and
     * the option text. For position 2 and letter A, this gives the name "A2" and onclick
     * bc.clickOption('A','2'). The select variant differs only in its blue colour.
     */
    static final String CSS_STYLE_OPTION = "<font color=\"#666666\"><p><a name=\"%s\" onclick=\"javascript:bc.clickOption('%s','%s');\">%s</a></p>";
    static final String CSS_STYLE_OPTION_SELECT = "<font color=\"#49B9DF\"><p><a name=\"%s\"  onclick=\"javascript:bc.clickOption('%s','%s');\">%s</a></p>";
    //向HTML头部注入样式与MathJax脚本
    public static String getNewContent(String htmltext) {
        // Jsoup.parse accepts a bare fragment and still builds html, head and body, so head() is
        // non-null here.
        Document doc = Jsoup.parse(htmltext);
        Element header = doc.head();
        // The style block goes first, followed by the MathJax script, its configuration and the
        // extra style taken verbatim from Latex; all of it lands inside head.
        header.append("<style type=\"text/css\">"
                + commonStyple
                + doHWpaperStyle
                + "</style>"+ Latex );
        // Returns the whole re-serialised document, not only the body.
        return doc.toString();
    }

    /**
     * Right when the user answer equals the expected answer. Otherwise it is still right when a
     * paper user answer exists and its answer matches. Example: expected B, user answer A and
     * paper answer B gives true. A null expected answer is treated as empty, so it matches only an
     * empty user answer.
     */
    public static boolean isUserAnswerRight(CustomQuestionBean classBean) {
        String answer = classBean.getAnswer() != null ? classBean.getAnswer() : "";
        String userAnswer = classBean.getUserAnswer();
        boolean isRight = true;
        if (!answer.equals(userAnswer)) {
            if (classBean.getPaperUserAnswer() != null) {
                String paperAnswer = classBean.getPaperUserAnswer().getUserAnswer();
                if (!answer.equals(paperAnswer)) {
                    isRight = false;
                }
            } else {
                isRight = false;
            }
        }
        return isRight;
    }
    /**
     * 将数据填入题目
     */

    public static String getTestHtmlByBean(CustomQuestionBean questionsBean, int position, boolean isShowAnswer) {
        StringBuffer htmlText = new StringBuffer("");
        // Items are scanned in list order. Every title item is appended at once, while for answer
        // and explanation items the last one seen wins.
        List<CustomQuestionBean.ListBean> beanList = questionsBean.getList();

        // A bean without items yields empty HTML, with no options either.
        if (beanList == null) return "";
        String answer = "";
        String answerInfo = "";
        for (CustomQuestionBean.ListBean item : beanList) {

            if (QUESTION_TYPE_TITLE.equals(item.getQuestionType())) {
                String title = CSS_STYLE_TITLE + item.getContent();
                // Drops 【, turns 】 into 、 and replaces 题干 with the one-based question number, so
                // position 0 shows 1.
                title = title.replace("【", "");
                title = title.replace("】", "、");
                title = title.replace("题干", (position + 1) + "");
                htmlText.append(title);
            } else if (QUESTION_TYPE_ANSWER.equals(item.getQuestionType())) {
                answer = item.getContent();
            } else if (QUESTION_TYPE_ANSWER_INFO.equals(item.getQuestionType())) {
                answerInfo = item.getContent();
            }
        }
        boolean isUserAnswered = false;
        boolean isUserRight = false;
        // When a paper user answer is present, it takes precedence over the bean's own user answer
        // for both highlighting and correctness.
        if (questionsBean.getPaperUserAnswer() != null) {
            // Only a non-null answer shorter than two characters counts as answered. A longer one
            // leaves isUserRight false and highlights no option, since it equals no single letter.
            if (questionsBean.getPaperUserAnswer().getUserAnswer() != null && questionsBean.getPaperUserAnswer().getUserAnswer().toString().length() < 2) {
                isUserAnswered = true;
            }

            // An option is highlighted when the chosen answer equals its letter. A null option
            // text renders as an empty link.
            String A = String.format("A".equals(questionsBean.getPaperUserAnswer().getUserAnswer()) ? CSS_STYLE_OPTION_SELECT : CSS_STYLE_OPTION,
                    "A" + position, "A", "" + position,
                    questionsBean.getOptionA() != null ? questionsBean.getOptionA() : "");
            String B = String.format("B".equals(questionsBean.getPaperUserAnswer().getUserAnswer()) ? CSS_STYLE_OPTION_SELECT : CSS_STYLE_OPTION,
                    "B" + position, "B", "" + position,
                    questionsBean.getOptionB() != null ? questionsBean.getOptionB() : "");
            String C = String.format("C".equals(questionsBean.getPaperUserAnswer().getUserAnswer()) ? CSS_STYLE_OPTION_SELECT : CSS_STYLE_OPTION,
                    "C" + position, "C", "" + position,
                    questionsBean.getOptionC() != null ? questionsBean.getOptionC() : ""
            );

            String D = String.format("D".equals(questionsBean.getPaperUserAnswer().getUserAnswer()) ? CSS_STYLE_OPTION_SELECT : CSS_STYLE_OPTION,
                    "D" + position, "D", "" + position,
                    questionsBean.getOptionD() != null ? questionsBean.getOptionD() : "");
            // Options are always emitted in A, B, C, D order, even when some texts are empty.
            htmlText.append(A + B + C + D);
            if (isUserAnswered) {
                // Correctness is compared against the bean's getAnswer(), not against the answer
                // item content gathered above.
                isUserRight = questionsBean.getPaperUserAnswer().getUserAnswer().equals(questionsBean.getAnswer());
            }
        }else {
            // Same rules as the paper branch, applied to the bean's own user answer.
            if (questionsBean.getUserAnswer() != null && questionsBean.getUserAnswer().toString().length() < 2) {
                isUserAnswered = true;
            }

            String A = String.format("A".equals(questionsBean.getUserAnswer()) ? CSS_STYLE_OPTION_SELECT : CSS_STYLE_OPTION,
                    "A" + position, "A", "" + position,
                    questionsBean.getOptionA() != null ? questionsBean.getOptionA() : "");
            String B = String.format("B".equals(questionsBean.getUserAnswer()) ? CSS_STYLE_OPTION_SELECT : CSS_STYLE_OPTION,
                    "B" + position, "B", "" + position,
                    questionsBean.getOptionB() != null ? questionsBean.getOptionB() : "");
            String C = String.format("C".equals(questionsBean.getUserAnswer()) ? CSS_STYLE_OPTION_SELECT : CSS_STYLE_OPTION,
                    "C" + position, "C", "" + position,
                    questionsBean.getOptionC() != null ? questionsBean.getOptionC() : ""
            );

            String D = String.format("D".equals(questionsBean.getUserAnswer()) ? CSS_STYLE_OPTION_SELECT : CSS_STYLE_OPTION,
                    "D" + position, "D", "" + position,
                    questionsBean.getOptionD() != null ? questionsBean.getOptionD() : "");
            htmlText.append(A + B + C + D);
            if (isUserAnswered) {
                isUserRight = questionsBean.getUserAnswer().equals(questionsBean.getAnswer());
            }
        }

        // An unanswered question keeps isUserRight false and so shows the answer in red; only a
        // correct answer gets grey text.
        if (isShowAnswer) {
            if (isUserRight) {
                String answerS = "<div style=\"background:#f6f6f6; color:#333333\">" + answer + answerInfo + "</div>";
                htmlText.append(answerS);
            } else {
                String answerS = "<div style=\"background:#f6f6f6; color:#ff0000\">" + answer + answerInfo + "</div>";
                htmlText.append(answerS);
            }

        }
        return htmlText.toString();
    }

    /**
     * Reset-style rules shared by all pages: zero margins and padding, one font stack, borderless
     * images capped at full width, helper classes such as fl, fr, clear and dino, and a fixed
     * bottom wrapper bar.
     */
    public static String commonStyple = "div,dl,dt,dd,ul,ol,li,h1,h2,h3,h4,h5,h6,form,fieldset,input,button,textarea,p,th,td{padding:0;margin:0;font-family:Microsoft YaHei,sans-serif,Arial}\n" +
            "table{border-collapse:collapse;border-spacing:0}\n" +
            "fieldset,img{border:0}\n" +
            "li{list-style:none;}\n" +
            "caption,th{text-align:left}\n" +
            "h1,h2,h3,h4,h5,h6{font-weight:normal;}\n" +
            "input,button,textarea,select,optgroup,option{font-family:inherit;font-size:inherit;font-style:inherit;font-weight:inherit}\n" +
            "input,button,textarea,select{*font-size:100%}\n" +
            ".clear:after{" +
            "  display:block;" +
            "  content:\"clear\";" +
            "  height:0;" +
            "  clear:both;" +
            "  overflow:hidden;" +
            "  visibility:hidden;" +
            "}\n" +
            ".clear{zoom:1;}\n" +
            "i,em{font-style: normal;}\n" +
            ".fl{float: left!important;}\n" +
            ".fr{float: right!important;}\n" +
            ".dino{display: none  ;}\n" +
            "img{vertical-align: middle;max-width: 100%}\n" +
            ".wrapper {float: left;height: 1.5rem;box-sizing: border-box; width: 100%;background: #F9FDFE; margin: 0 auto;position: fixed;bottom: 0;left: 0;z-index: 2;}\n";
    /**
     * Classes for paper-style content, such as centred titles, superscript and subscript, bordered
     * table cells and an underpoint background image.
     */
    public static String doHWpaperStyle = ".title{text-align:center;hyphenate:auto;font-family:Times New Roman;font-size:10pt;} " +
            ".underpoint {background: rgba(0, 0, 0, 0) url(\"http://static.example/point.png?authorization=YOUR_AUTHORIZATION\") no-repeat scroll center bottom;padding-bottom: 1px;}" +
            ".p1{text-align:justify;hyphenate:auto;font-family:Times New Roman;font-size:12px;} " +
            ".p3{text-align:center;font-family:Times New Roman;font-size:10pt;} " +
            ".sup{vertical-align:super;font-size:xx-small;} " +
            ".sub{vertical-align:sub;font-size:xx-small;} " +
            ".td1{width:0.82222223in;padding-start:0.075in;padding-end:0.075in;border-bottom:thin solid black;border-left:thin solid black;border-right:thin solid black;border-top:thin solid black;} " +
            ".td2{width:5.327778in;padding-start:0.075in;padding-end:0.075in;border-bottom:thin solid black;border-left:thin solid black;border-right:thin solid black;border-top:thin solid black;} " +
            ".underline{text-decoration:underline;} " +
            ".table1{margin-left:5%; margin-right:5%;width:90%;padding-start:0.075in;padding-end:0.075in;border-bottom:thin solid black;border-left:thin solid black;border-right:thin solid black;border-top:thin solid black} " +
            ".s1{font-weight:bold;} " +
            ".t1{table-layout:fixed;border-collapse:collapse;border-spacing:0;} " +
            ".table1 td{text-align:center;width:0.82222223in;padding-start:0.075in;padding-end:0.075in;border-bottom:thin solid black;border-left:thin solid black;border-right:thin solid black;border-top:thin solid black;}";

    /**
     * Loads MathJax and configures it to treat dollar pairs and backslash-parenthesis pairs as
     * inline TeX with escapes, to number equations AMS-style and to break long formulas
     * automatically. A small style block follows it. getNewContent appends this after the closing
     * style tag, so it must stay valid head markup.
     */
    public static String Latex = "<script type=\"text/javascript\" src=\"https://cdn.mathjax.org/mathjax/latest/MathJax.js?config=TeX-AMS-MML_HTMLorMML\"></script>\n" +
            "    <script type=\"text/x-mathjax-config\">\n" +
            "        MathJax.Hub.Config({\n" +
            "            tex2jax: {\n" +
            "                inlineMath: [['$','$'], ['\\\\(','\\\\)']],\n" +
            "                processEscapes: true\n" +
            "            },\n" +
            "            TeX: {\n" +
            "                equationNumbers: {\n" +
            "                    autoNumber: [\"AMS\"],\n" +
            "                    useLabelIds: true\n" +
            "                }\n" +
            "            },\n" +
            "            \"HTML-CSS\": {\n" +
            "                linebreaks: {\n" +
            "                    automatic: true\n" +
            "                },\n" +
            "                scale: 100\n" +
            "            },\n" +
            "            SVG: {\n" +
            "                linebreaks: {\n" +
            "                    automatic: true\n" +
            "                }\n" +
            "            }\n" +
            "        });\n" +
            "    </script>\n" +
            "    <style>\n" +
            "        .test{font-family: \"微软雅黑\", Arial, sans-serif;}\n" +
            "        .f14{font-size: 14px;}\n" +
            "        .f16{font-size: 16px;}\n" +
            "        .f18{font-size: 18px;}\n" +
            "        .MathJax{font-family: Chandara, Arial;}\n" +
            "    </style>";
}
