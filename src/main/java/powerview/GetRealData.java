/*
 * Turns a display element's data reference into a tag name, reads that tag through the real-time
 * database client and returns a typed RetValue. The setters must supply the client, the element
 * name and the parent window before RcvMsg runs. The window's mlstWinPara list can redirect the
 * tag. The last resolved name stays in mTagName for getTagName.
 */
package powerview;

import velsalio.ClientDB;

class GetRealData implements CallBack
{
	ClientDB mRealDB;
	String mTagName;
	PowerViewGraph mParentWin;
	String mElementName;
	
	public void setRealDB(ClientDB realDB)
	{
		this.mRealDB=realDB;
		
	}
	
	public void setElementName(String name)
	{
		this.mElementName=name;
		
	}
	
	public void setParentWin(PowerViewGraph win)
	{
		this.mParentWin=win;
		
	}
	
	public String getTagName()
	{
		return mTagName;
	}
	/**
	 * Looks up mElementName in a list of name=tag pairs separated by pipes, ignoring case and line
	 * breaks. On a match, mTagName takes the text after '='. With no match it keeps its earlier
	 * value.
	 */
	public void getReplaceTagName(String szTagPara)
	{
		if(szTagPara==null)return;
//		|BUS1=Q1HM86BU0214.||BUS2=Q1HM86BU0215.|
		szTagPara = szTagPara.replaceAll("\r\n", "");
		szTagPara = szTagPara.trim();
		
		String [] para=szTagPara.split("\\|");
		for(int i=0; i<para.length; i++)
		{
			String [] data=para[i].split("=");
			String eName=data[0].trim();
			if(eName.equalsIgnoreCase(mElementName))
			{
				mTagName=data[1];
				return;
			}
			
		}
		
	}
	public RetValue RcvMsg(short Len, String Msg)
	{
		if(mRealDB==null || Msg==null)return null;
		// A reference containing '@' or ']' is rejected with null.
		if(Msg.indexOf("@")>=0||Msg.indexOf("]")>=0)return null;
		// A '|' after the first character means prefix|tag, and only the second field is used, so
		// 'X|BUS1.P' becomes 'BUS1.P'.
		if(Msg.indexOf("|")>0){
			String [] data2=Msg.split("\\|");
			if(data2.length>1)
				Msg=data2[1];
			else
				return null;
		}
		String [] data=Msg.split("\\.");
		boolean bQAFlag=false;
		// At most four dot-separated parts are accepted. A last part of Qa, in any case, asks for
		// quality instead of value.
		if(data.length>4)return null;

		if(data[data.length-1].equalsIgnoreCase("Qa"))bQAFlag=true;
		
		RetValue ret=new RetValue();
		StringBuffer szBuf=null; 
		if(bQAFlag){
			// Drops the dot before QA: for 'BUS1.P.Qa' the index is 7, so the tag becomes
			// 'BUS1.P'.
			String szTagName=Msg.substring(0,Msg.toUpperCase().indexOf("QA")-1);
			mTagName=szTagName;
			StringBuffer szQABuf=mRealDB.GetQuality(szTagName);
			if(szQABuf==null)return null;
			// The quality text is tested in the order Off, Forced, Alarm, giving 0, 1 and 2.
			// Anything else gives 3.
			if(szQABuf.indexOf("Off")>=0)
			{
				ret.iType=1;
				ret.oValue=new Integer(0);
			}
			else if(szQABuf.indexOf("Forced")>=0)
			{
				ret.iType=1;
				ret.oValue=new Integer(1);
			}
			else if(szQABuf.indexOf("Alarm")>=0)
			{
				ret.iType=1;
				ret.oValue=new Integer(2);
			}
			else
			{
				ret.iType=1;
				ret.oValue=new Integer(3);
			}
			return ret;
		}
		else
		{
			
			// A non-empty parameter list needs at least two entries. A replacement bay longer than
			// one character wins, so bay 'B2' with 'B1.P' gives 'B2.P'. Otherwise the tag mapping
			// is tried, and otherwise the reference is used as it is.
			if(mParentWin.mlstWinPara.size()>0)
			{
				String szReplaceBay = (String)mParentWin.mlstWinPara.get(0);
				String szTagPara = (String)mParentWin.mlstWinPara.get(1);
				
				if(szReplaceBay.length()>1)
					mTagName=szReplaceBay+"."+data[data.length-1];
				else
				if(szTagPara.length()>1)
					getReplaceTagName(szTagPara);
				else
					mTagName=Msg;
			}
			else
				mTagName=Msg;

			szBuf= mRealDB.getValueandType(mTagName);
		}
		if(szBuf==null||szBuf.length()==0)return null;

		// The reply is comma-separated with the type code last, so '12.5,4' is the value 12.5 of
		// type 4. A single field leaves type 0, the switch is skipped and ret comes back unfilled.
		String[] szValue=szBuf.toString().split(",");

		int type=0;
		if(szValue.length>1)
		{
			try{
				type=(int)Float.parseFloat(szValue[szValue.length-1]);
				
			}catch(NumberFormatException e)
			{
				System.out.println(e);
				return null;
			}
		}
		boolean bDIFlag=false;
		boolean bDoubleDI=false;
		
		// A digital input is raised by one unless it is double-point, so '0,1' becomes 1. These
		// checks look at the reference, not at the resolved tag.
		if(Msg.indexOf("PSD")>=0)
			if(mRealDB.IsDITag(Msg))
				bDIFlag=true;
			
		if(Msg.indexOf("RDI")>=0)
		{
			bDIFlag=true;
			bDoubleDI=mRealDB.IsDoubleFlag(Msg);
		}
			
		if(bDIFlag)
		{
			int value=0;
			if(type==4)
				value=(int)Float.parseFloat(szValue[0]);
			else
				value=(int)Float.parseFloat(szValue[0]);
			
			if(!bDoubleDI)
			{
				value++;
				szValue[0]=new Integer(value).toString();
			}
		}
						
		if(szValue.length>1)
		{
			switch(type)
			{
			case 0: 
				ret.iType=1;
				ret.oValue=new Integer(szValue[0]);
				break;
			case 1: 
				ret.iType=1;
				ret.oValue=new Integer(szValue[0]);
				break;
			case 2: 
				ret.iType=1;
				ret.oValue=new Integer(szValue[0]);
				break;
			case 3: 
				ret.iType=1;
				ret.oValue=new Integer(szValue[0]);
				break;
		
			case 4: 
				ret.iType=2;
				ret.oValue=new Float(szValue[0]);
				break;
			case 5:
				ret.iType=2;
				ret.oValue=new Float(szValue[0]);
				break;
			case 6: 
			// Types 6 and 7 join every field except the type code without commas, so commas inside
			// the value are lost.
			case 7:
				ret.iType=3;
				String value="";
				for(int i=0; i<szValue.length-1; i++)
					value=value+szValue[i];
				ret.oValue=value;
				break;
			}
		}
		
		return ret;
	}
}
