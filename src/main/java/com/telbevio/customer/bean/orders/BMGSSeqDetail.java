/*
 * Holds one sequence row of a GENESeq-Seq order as a flat set of private fields, each read and
 * written only through a matching getter and setter with no checks or conversion. Text answers
 * such as the start codon, optimization, vector, toxicity and endotoxin choices are kept as
 * strings exactly as given. The IsShow... values are booleans stored beside the related values,
 * and no setter updates any other field. The two progress lists, ProgressDetails and
 * ProgressDetailsExt, are held by reference, so whoever sets them and whoever reads them share the
 * same list object.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.BaseModel;

import java.util.ArrayList;

/**
 * GENESeq-Seq 订单详情 - 序列详情
 */
public class BMGSSeqDetail extends BaseModel {
	// "序列 ID"
	private String SequenceID;
	// "序列名称"
	private String SequenceName;
	// "序列类型"
	private String SequenceType;
	// "5'限制性酶切位点"
	private String RE5;
	// "5' UTR"
	private String UTR5;
	// "是否需要添加起始密码子"
	private String IsAddStartCodon;
	// "序列"
	private String Sequence;
	// "终止密码子"
	private String StopCodon;
	// "3' UTR"
	private String UTR3;
	// "3'限制性酶切位点"
	private String RE3;
	// "是否需要显示优化"
	private boolean IsShowOptimization;
	// "是否优化"
	private String IsOptimization;
	// "优化区域"
	private String OptimizationRegion;
	// "表达宿主"
	private String ExpressionHost;
	// "是否需要其他表达宿主"
	private boolean IsShowOtherExprHost;
	// "其它表达宿主"
	private String OtherExpressionHost;
	// "需避开的限制性内切酶"
	private String REtoAvoid;
	// "是否需要显示克隆"
	private boolean IsShowCloning;
	// "克隆方式"
	private String PCRNocloning;
	// "表达载体 Id"
	private String VectorID;
	// "是否默认载体"
	private boolean IsDefaultVector;
	// "是否提供"
	private String IsVectorAtGWZ;
	// "载体名称"
	private String VectorName;
	// "载体序列"
	private String VectorSequence;
	// "抗生素"
	private String Antibiotic;
	// "进展详情"
	private ArrayList<BMProgressDetail> ProgressDetails;
	// "是否使用其他抗生素"
	private boolean IsShowOtherAntibiotic;
	// "其他抗生素"
	private String OtherAntibiotic;
    // "拷贝数"
    private String CopyNumber;
    // "是否有毒性或不稳定性"
    private String IsToxicUnstable;
	// "准备规模"
	private String PrepScale;
    // "是否需要显示无内毒素"
    private boolean IsShowEndoFree;
	// "是否无内毒素"
	private String IsEndotoxinFree;
	// "是否需要显示进度"
	private boolean IsShowProgress;
	// "提交进展"
	private ArrayList<BMProgressDetail> ProgressDetailsExt;
    // "是否完成"
    private boolean IsFinished;
    // "完成比例"
    private String PercentageProgress;
	// "推荐出单日期"
	private String CheckOutDate;
	// "是否需要显示变更提交的序列"
	private boolean IsShowVariant;

	/**
	 * Returns the stored list itself rather than a copy, so adding or removing items through the
	 * result changes this object. The field has no initializer, so it is null until
	 * setProgressDetailsExt is called.
	 */
	public ArrayList<BMProgressDetail> getProgressDetailsExt() {
		return ProgressDetailsExt;
	}

	/**
	 * Keeps the caller's list reference, so later changes the caller makes show through the
	 * getter, and passing null clears it. It is independent of ProgressDetails, so setting one
	 * never touches the other.
	 */
	public void setProgressDetailsExt(ArrayList<BMProgressDetail> progressDetailsExt) {
		ProgressDetailsExt = progressDetailsExt;
	}

	/**
	 * No field here is initialized, so a detail that was never given an ID returns null; callers
	 * that compare or display it must allow for that.
	 */
	public String getSequenceID() {
		return SequenceID;
	}

	public void setSequenceID(String sequenceID) {
		SequenceID = sequenceID;
	}

	public String getSequenceName() {
		return SequenceName;
	}

	public void setSequenceName(String sequenceName) {
		SequenceName = sequenceName;
	}

	public String getSequenceType() {
		return SequenceType;
	}

	public void setSequenceType(String sequenceType) {
		SequenceType = sequenceType;
	}

	public String getRE5() {
		return RE5;
	}

	/**
	 * The parameter has the same name as the field, so the this. qualifier is required; without it
	 * the assignment would write the parameter to itself and leave RE5 unchanged.
	 */
	public void setRE5(String RE5) {
		this.RE5 = RE5;
	}

	public String getUTR5() {
		return UTR5;
	}

	/**
	 * Same shadowing as setRE5: this. is what makes the value reach the field.
	 */
	public void setUTR5(String UTR5) {
		this.UTR5 = UTR5;
	}

	/**
	 * Stored as a String rather than a boolean, so the result is whatever text was set, or null
	 * when unset; testing it needs a string comparison, not a truth test.
	 */
	public String getIsAddStartCodon() {
		return IsAddStartCodon;
	}

	public void setIsAddStartCodon(String isAddStartCodon) {
		IsAddStartCodon = isAddStartCodon;
	}

	public String getSequence() {
		return Sequence;
	}

	public void setSequence(String sequence) {
		Sequence = sequence;
	}

	public String getStopCodon() {
		return StopCodon;
	}

	public void setStopCodon(String stopCodon) {
		StopCodon = stopCodon;
	}

	public String getUTR3() {
		return UTR3;
	}

	public void setUTR3(String UTR3) {
		this.UTR3 = UTR3;
	}

	public String getRE3() {
		return RE3;
	}

	public void setRE3(String RE3) {
		this.RE3 = RE3;
	}

	/**
	 * The boolean accessors drop the Is prefix (isShowOptimization / setShowOptimization) while
	 * the field keeps it, so JavaBeans-style naming sees a property called showOptimization. It is
	 * false until set.
	 */
	public boolean isShowOptimization() {
		return IsShowOptimization;
	}

	public void setShowOptimization(boolean showOptimization) {
		IsShowOptimization = showOptimization;
	}

	/**
	 * Unlike the boolean IsShowOptimization beside it, this is a String, so its getter keeps the
	 * Is prefix as getIsOptimization.
	 */
	public String getIsOptimization() {
		return IsOptimization;
	}

	public void setIsOptimization(String isOptimization) {
		IsOptimization = isOptimization;
	}

	public String getOptimizationRegion() {
		return OptimizationRegion;
	}

	public void setOptimizationRegion(String optimizationRegion) {
		OptimizationRegion = optimizationRegion;
	}

	public String getExpressionHost() {
		return ExpressionHost;
	}

	public void setExpressionHost(String expressionHost) {
		ExpressionHost = expressionHost;
	}

	/**
	 * False by default; setting it to false does not clear OtherExpressionHost, which keeps any
	 * value set earlier.
	 */
	public boolean isShowOtherExprHost() {
		return IsShowOtherExprHost;
	}

	public void setShowOtherExprHost(boolean showOtherExprHost) {
		IsShowOtherExprHost = showOtherExprHost;
	}

	public String getOtherExpressionHost() {
		return OtherExpressionHost;
	}

	public void setOtherExpressionHost(String otherExpressionHost) {
		OtherExpressionHost = otherExpressionHost;
	}

	public String getREtoAvoid() {
		return REtoAvoid;
	}

	public void setREtoAvoid(String REtoAvoid) {
		this.REtoAvoid = REtoAvoid;
	}

	public boolean isShowCloning() {
		return IsShowCloning;
	}

	public void setShowCloning(boolean showCloning) {
		IsShowCloning = showCloning;
	}

	public String getPCRNocloning() {
		return PCRNocloning;
	}

	public void setPCRNocloning(String PCRNocloning) {
		this.PCRNocloning = PCRNocloning;
	}

	public String getVectorID() {
		return VectorID;
	}

	public void setVectorID(String vectorID) {
		VectorID = vectorID;
	}

	/**
	 * Changing this flag does not alter VectorID, VectorName or VectorSequence, which are each set
	 * on their own.
	 */
	public boolean isDefaultVector() {
		return IsDefaultVector;
	}

	public void setDefaultVector(boolean defaultVector) {
		IsDefaultVector = defaultVector;
	}

	public String getIsVectorAtGWZ() {
		return IsVectorAtGWZ;
	}

	public void setIsVectorAtGWZ(String isVectorAtGWZ) {
		IsVectorAtGWZ = isVectorAtGWZ;
	}

	public String getVectorName() {
		return VectorName;
	}

	public void setVectorName(String vectorName) {
		VectorName = vectorName;
	}

	public String getVectorSequence() {
		return VectorSequence;
	}

	public void setVectorSequence(String vectorSequence) {
		VectorSequence = vectorSequence;
	}

	public String getAntibiotic() {
		return Antibiotic;
	}

	public void setAntibiotic(String antibiotic) {
		Antibiotic = antibiotic;
	}

	public ArrayList<BMProgressDetail> getProgressDetails() {
		return ProgressDetails;
	}

	public void setProgressDetails(ArrayList<BMProgressDetail> progressDetails) {
		ProgressDetails = progressDetails;
	}

	/**
	 * Setting this to false leaves OtherAntibiotic as it was; the two fields never update each
	 * other.
	 */
	public boolean isShowOtherAntibiotic() {
		return IsShowOtherAntibiotic;
	}

	public void setShowOtherAntibiotic(boolean showOtherAntibiotic) {
		IsShowOtherAntibiotic = showOtherAntibiotic;
	}

	public String getOtherAntibiotic() {
		return OtherAntibiotic;
	}

	public void setOtherAntibiotic(String otherAntibiotic) {
		OtherAntibiotic = otherAntibiotic;
	}

	public String getCopyNumber() {
		return CopyNumber;
	}

	public void setCopyNumber(String copyNumber) {
		CopyNumber = copyNumber;
	}

	public String getIsToxicUnstable() {
		return IsToxicUnstable;
	}

	public void setIsToxicUnstable(String isToxicUnstable) {
		IsToxicUnstable = isToxicUnstable;
	}

	public String getPrepScale() {
		return PrepScale;
	}

	public void setPrepScale(String prepScale) {
		PrepScale = prepScale;
	}

	public boolean isShowEndoFree() {
		return IsShowEndoFree;
	}

	public void setShowEndoFree(boolean showEndoFree) {
		IsShowEndoFree = showEndoFree;
	}

	public String getIsEndotoxinFree() {
		return IsEndotoxinFree;
	}

	public void setIsEndotoxinFree(String isEndotoxinFree) {
		IsEndotoxinFree = isEndotoxinFree;
	}

	public boolean isShowProgress() {
		return IsShowProgress;
	}

	public void setShowProgress(boolean showProgress) {
		IsShowProgress = showProgress;
	}

	/**
	 * Kept as text and not parsed, so any date format that was set is returned unchanged.
	 */
	public String getCheckOutDate() {
		return CheckOutDate;
	}

	public void setCheckOutDate(String checkOutDate) {
		CheckOutDate = checkOutDate;
	}

	public boolean isShowVariant() {
		return IsShowVariant;
	}

	public void setShowVariant(boolean showVariant) {
		IsShowVariant = showVariant;
	}

	/**
	 * The class keeps no link between this flag and PercentageProgress. For example,
	 * setFinished(true) leaves the progress text at whatever it held, such as "50%".
	 */
	public boolean isFinished() {
		return IsFinished;
	}

	public void setFinished(boolean finished) {
		IsFinished = finished;
	}

	/**
	 * A String, so it carries whatever text was set with no numeric or range check.
	 */
	public String getPercentageProgress() {
		return PercentageProgress;
	}

	public void setPercentageProgress(String percentageProgress) {
		PercentageProgress = percentageProgress;
	}

}
