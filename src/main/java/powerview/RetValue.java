/*
 * Pairs a type code with a returned value held as an Object.
 */
package powerview;

class RetValue
{
	/**
	 * 当前返回变量的类型
	 */
	int iType;

	/**
	 * 存放返回值
	 */
	Object oValue;
}
