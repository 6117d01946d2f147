/*
 * Holds the integer type codes that identify the ASDU carried in a frame, as plain static
 * constants with no enum, so any int can be compared against them. Monitoring types use the M_
 * prefix and command types use the C_ prefix, with 0 reserved for an unknown type. The codes are
 * not declared in numeric order and leave gaps, so a reader matching a received value must look up
 * the exact constant rather than infer it from its neighbours.
 */
package velsalio;

/**
 * 帧的ASDU类型枚举变量
 * 
 */
class FrameASDUType {
	/** 未知的ASDU类型. */
	public final static int UNKOWN_ASDU_TYPE = 0;
	
	/** 单点信息(SP). */
	public final static int M_SP_NA_1 = 1;
	
	/** 双点信息(DP). */
	public final static int M_DP_NA_1 = 3;
	
	/** 带时标的单点信息(SP). */
	public final static int M_SP_TB_1 = 30;
	
	/** 带时标的双点信息(DP). */ 
	public final static int M_DP_TB_1 = 31;
	
	/** 带时标的单点信息(SP). */
	public final static int M_SP_TC_1 = 32;
	
	/** 带时标的双点信息(DP). */
	public final static int M_DP_TC_1 = 33;
	
	/** 规一化值(MEA1). */
	public final static int M_ME_NA_1 = 9;
	
	/** 标度化值(MEA2). */
	public final static int M_ME_NB_1 = 10;
	
	/** 短浮点数(MEA3). */
	public final static int M_ME_NC_1 = 13;
	
	/** 带时标的测量值(ME). */
	public final static int M_ME_TA_1 = 34;
	
	/** 带时标的测量值(ME). */
	public final static int M_ME_TB_1 = 35;
	
	/** 带时标的测量值(ME). */
	public final static int M_ME_TC_1 = 36;
	
	/** 带时标的测量值(ME). */
	public final static int M_ME_TE_1 = 37;
	
	/** 测量值(ME). */
	public final static int M_ME_NE_1 = 22;
	
	/** 状态值(MD). */
	public final static int M_MD_NA_1 = 24;
	
	/** 测量值(ME). */
	public final static int M_ME_NF_1 = 25;
	
	/** 系统命令单点(SC). */
	public final static int C_SC_NA_1 = 45;
	
	/** 系统命令升降(SC). */
	public final static int C_RC_NA_1 = 47;
	
	/** 命令(TG). */
	public final static int C_TG_NA_1 = 48;
	
	/** 命令(PR). */
	public final static int C_PR_NC_1 = 52;
	
	/** 设定值命令(SE). */
	public final static int C_SE_NA_1 = 53;
	
	/** 设定值命令(SE). */
	public final static int C_SE_NB_1 = 54;
	
	/** 设定值命令(SE). */
	public final static int C_SE_NC_1 = 55;
	
	/** 设定值命令(SE). */
	public final static int C_SE_NE_1 = 56;
	/**
	 * Code 57 has no description of its own; it continues the C_SE_ run from 53 to 56, and no
	 * constant in this class uses 58.
	 */
	public final static int C_SE_NF_1 = 57;
	
	/** 命令(MS). */
	public final static int C_MS_NC_1 = 59;
	
	/** 设定值命令(SE). */
	public final static int C_SE_MF_1 = 60;
	
	/**总查询命令(SC). */
	public final static int C_IC_NA_1 = 100;
	
	/** 读命令(RD). */
	public final static int C_RD_NA_1 = 102;
	
	/** 时钟同步命令(CS). */
	public final static int C_CS_NA_1 = 103;
}
