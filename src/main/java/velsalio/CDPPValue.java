package velsalio;

/**
 * One value. Only the field named by a separate CDPPValueType code is meaningful; the others keep
 * whatever was last written.
 */
class CDPPValue {
		public boolean		bValue;  //开关量
        public int 	    nValue;  //整型
        public StringBuffer    sValue;  //字符型
        public long 		lValue;  //无符号长整型
		public long 	    uValue;  //无符号整型
        public float	    fValue;  //浮点型
		public double	    dValue;  //双精度
        public long	        hValue;  //长整型
	
}
