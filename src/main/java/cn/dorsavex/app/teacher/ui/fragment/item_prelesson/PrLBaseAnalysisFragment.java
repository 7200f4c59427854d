package cn.dorsavex.app.teacher.ui.fragment.item_prelesson;

/**
 * 视频基础题解析 fragment - the same page as PrLTestAnalysisFragment, for the questions asked
 * before a video; it keeps its own name for PLBaseAnalysisActivity and its _ViewBinding.
 */
public class PrLBaseAnalysisFragment extends PrLTestAnalysisFragment {
}
