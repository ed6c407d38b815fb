/*
 * Abstract base for information elements; GetSize returns zero unless overridden.
 */
package velsalio;

//信息元素的总基类
abstract class InfoUnit {

	public InfoUnit(){	
	}

	public int GetSize(){
		return 0;
	}
	
}
