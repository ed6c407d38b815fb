package powerview;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/*
 * Database access for PowerView: user lookups and the loaders that fill
 * the local point, device and user maps from the database tables.
 */
public class PowerViewDB {

/////////////////////////////////////////////////////////////////////////
	private HashMap m_hPtpsdMap;
	private HashMap m_hPtaiMap;
	private HashMap m_hPtdiMap;
	private HashMap m_hPtciMap;
	private HashMap m_hPtaoMap;
	private HashMap m_hPtdoMap;
	private HashMap m_hPtevtMap;
	private HashMap m_hPtiedMap;

	private HashMap m_hUsrMap;
	private HashMap m_hPtstsMap;

/////////////////////////////////////////////////////////////////////////
	protected Statement mStatement;
	protected String mSql;
	public String mMessage;

/////////////////////////////////////////////////////////////////////////
	public synchronized boolean checkUser( String uname, String upass ) {
		boolean bRet = false;
		if ( true == getConnectionFlag() ) {
			mSql = "select * from usr";
			mSql += " where UName = ?";
			mSql += " and Password=password(?)";
			try {
				PreparedStatement ps = mStatement.getConnection().prepareStatement( mSql );
				ps.setString( 1, uname );
				ps.setString( 2, upass );
				ResultSet mResult = ps.executeQuery();
				if ( true == mResult.next() ) {
					bRet = true;
				}
				mResult.close();
				ps.close();
			} catch ( SQLException e ) {
				setConnectionFlag( false );
				mMessage = e.getMessage();
			}
		}
		return bRet;
	}
/////////////////////////////////////////////////////////////////////////
	public synchronized int getUserID( String uname, String upass ) {
		int nRet = 0;
		if ( true == getConnectionFlag() ) {
			mSql = "select UID from usr";
			mSql += " where UName=?";
			mSql += " and Password=password(?)";
			try {
				PreparedStatement ps = mStatement.getConnection().prepareStatement( mSql );
				ps.setString( 1, uname );
				ps.setString( 2, upass );
				ResultSet mResult = ps.executeQuery();
				if ( true == mResult.next() ) {
					nRet = mResult.getInt( "UID" );
				}
				mResult.close();
				ps.close();
			} catch ( SQLException e ) {
				setConnectionFlag( false );
				mMessage = e.getMessage();
			}
		}
		return nRet;
	}
/////////////////////////////////////////////////////////////////////////
	public synchronized boolean updateUserPass( String uname, String upass ) {
		boolean bRet = false;
		if ( true == getConnectionFlag() ) {
			mSql = "update usr";
			mSql += " set Password=password(?)";
			mSql += " where UName=?";
			try {
				PreparedStatement ps = mStatement.getConnection().prepareStatement( mSql );
				ps.setString( 1, upass );
				ps.setString( 2, uname );
				bRet = ps.execute();
				ps.close();
			} catch ( SQLException e ) {
				setConnectionFlag( false );
				mMessage = e.getMessage();
			}
		}
		return bRet;
	}
/////////////////////////////////////////////////////////////////////////
	public long getUserPriority( String uname ) {
		long nRet = 0;
		Iterator iter = m_hUsrMap.entrySet().iterator();
		while ( iter.hasNext() ) {
			Map.Entry entry = (Map.Entry)iter.next();
			usr data = ( usr )entry.getValue();
			if ( null != data ) {
				if ( true == data.m_szUName.equals( uname ) ) {
					nRet = data.m_nCPriority;
					break;
				}
			}
		}
		return nRet;
	}
/////////////////////////////////////////////////////////////////////////
	public long getUserLevel( String uname ) {
		long nRet = 0;
		Iterator iter = m_hUsrMap.entrySet().iterator();
		while ( iter.hasNext() ) {
			Map.Entry entry = (Map.Entry)iter.next();
			usr data = ( usr )entry.getValue();
			if ( null != data ) {
				if ( true == data.m_szUName.equals( uname ) ) {
					nRet = data.m_nVPriority;
					break;
				}
			}
		}
		return nRet;
	}
/////////////////////////////////////////////////////////////////////////
	public Vector getAllUseName() {
		Vector vRet = new Vector();
		Iterator iter = m_hUsrMap.entrySet().iterator();
		while ( iter.hasNext() ) {
			Map.Entry entry = (Map.Entry)iter.next();
			usr data = ( usr )entry.getValue();
			if ( null != data ) {
				vRet.add( data.m_szUName );
			}
		}
		return vRet;
	}
/////////////////////////////////////////////////////////////////////////
	public boolean getDataToLocal() {
		boolean bRet = false;
		if ( true == getAllDataFromPtied( m_hPtiedMap ) ) {
			if ( true == getAllDataFromPtpsd( m_hPtpsdMap ) ) {
				if ( true == getAllDataFromPtai( m_hPtaiMap ) ) {
					if ( true == getAllDataFromPtdi( m_hPtdiMap ) ) {
						if ( true == getAllDataFromPtci( m_hPtciMap ) ) {
							if ( true == getAllDataFromPtao( m_hPtaoMap ) ) {
								if ( true == getAllDataFromPtdo( m_hPtdoMap ) ) {
									if ( true == getAllDataFromPtevt( m_hPtevtMap ) ) {
										if ( true == getAllDataFromUsr( m_hUsrMap ) ) {
											if ( true == getAllDataFromSTS( m_hPtstsMap ) ) {
												if ( true == getAllDataOfBay() ) {
													bRet = true;
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return bRet;
	}
/////////////////////////////////////////////////////////////////////////
	public boolean getDataToLocal( String szStationName ) {
		boolean bRet = false;
		if ( true == getAllDataFromPtied( m_hPtiedMap, szStationName ) ) {
			if ( true == getAllDataFromPtpsd( m_hPtpsdMap, szStationName ) ) {
				if ( true == getAllDataFromPtai( m_hPtaiMap, szStationName ) ) {
					if ( true == getAllDataFromPtdi( m_hPtdiMap, szStationName ) ) {
						if ( true == getAllDataFromPtci( m_hPtciMap, szStationName ) ) {
							if ( true == getAllDataFromPtao( m_hPtaoMap, szStationName ) ) {
								if ( true == getAllDataFromPtdo( m_hPtdoMap, szStationName ) ) {
									if ( true == getAllDataFromPtevt( m_hPtevtMap, szStationName ) ) {
										if ( true == getAllDataFromUsr( m_hUsrMap ) ) {
											if ( true == getAllDataFromSTS( m_hPtstsMap ) ) {
												if ( true == getAllDataOfBay() ) {
													bRet = true;
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return bRet;
	}
/////////////////////////////////////////////////////////////////////////
	public synchronized boolean getAllDataFromPtied( HashMap dataMap ) {
		boolean bRet = false;
		if ( null == dataMap ) {
			return bRet;
		}
		if ( true == getConnectionFlag() ) {
			mSql = "select * from ptied";
			try {
				ResultSet mResult = mStatement.executeQuery( mSql );
				while ( true == mResult.next() ) {
					ptied data = new ptied();
					data.m_nIedID = mResult.getInt( "IEDID" );
					data.m_szStationName = mResult.getString( "StationName" );
					data.m_szBayName = mResult.getString( "BayName" );
					data.m_szGroupName = mResult.getString( "GroupName" );
					data.m_szIEDVendor = mResult.getString( "IEDVender" );
					data.m_szIEDModel = mResult.getString( "IEDModel" );
					data.m_szIEDFID = mResult.getString( "IEDFID" );
					data.m_szIEDVersion = mResult.getString( "IEDVersion" );
					data.m_szRSName = mResult.getString( "RSName" );
					data.m_szAddress = mResult.getString( "Address" );
					data.m_szDate = mResult.getString( "ADate" );
					data.m_szTime = mResult.getString( "ATime" );
					dataMap.put( new Long( data.m_nIedID ), data );
				}
				mResult.close();
				bRet = true;
			} catch ( SQLException e ) {
				setConnectionFlag( false );
				mMessage = e.getMessage();
			}
		}
		return bRet;
	}
/////////////////////////////////////////////////////////////////////////
	public synchronized boolean getAllDataFromPtied( HashMap dataMap, String szStationName ) {
		boolean bRet = false;
		if ( null == dataMap ) {
			return bRet;
		}
		if ( true == getConnectionFlag() ) {
			mSql = "select * from ptied where StationName=?";
			try {
				PreparedStatement ps = mStatement.getConnection().prepareStatement( mSql );
				ps.setString( 1, szStationName );
				ResultSet mResult = ps.executeQuery();
				while ( true == mResult.next() ) {
					ptied data = new ptied();
					data.m_nIedID = mResult.getInt( "IEDID" );
					data.m_szStationName = mResult.getString( "StationName" );
					data.m_szBayName = mResult.getString( "BayName" );
					data.m_szGroupName = mResult.getString( "GroupName" );
					data.m_szIEDVendor = mResult.getString( "IEDVender" );
					data.m_szIEDModel = mResult.getString( "IEDModel" );
					data.m_szIEDFID = mResult.getString( "IEDFID" );
					data.m_szIEDVersion = mResult.getString( "IEDVersion" );
					data.m_szRSName = mResult.getString( "RSName" );
					data.m_szAddress = mResult.getString( "Address" );
					data.m_szDate = mResult.getString( "ADate" );
					data.m_szTime = mResult.getString( "ATime" );
					dataMap.put( new Long( data.m_nIedID ), data );
				}
				mResult.close();
				ps.close();
				bRet = true;
			} catch ( SQLException e ) {
				setConnectionFlag( false );
				mMessage = e.getMessage();
			}
		}
		return bRet;
	}
/////////////////////////////////////////////////////////////////////////
	public synchronized boolean getAllDataFromPtpsd( HashMap dataMap ) {
		boolean bRet = false;
		if ( null == dataMap ) {
			return bRet;
		}
		if ( true == getConnectionFlag() ) {
			mSql = "select * from ptpsd";
			try {
				ResultSet mResult = mStatement.executeQuery( mSql );
				while ( true == mResult.next() ) {
					ptpsd data = new ptpsd();
					data.m_nPointID = mResult.getLong( "PointID" );
					data.m_szStationName = mResult.getString( "StationName" );
					data.m_szBayName = mResult.getString( "BayName" );
					data.m_szGroupName = mResult.getString( "GroupName" );
					data.m_szPointName = mResult.getString( "PointName" );
					data.m_szRSName = mResult.getString( "RSName" );
					data.m_szComment = mResult.getString( "Comment" );
					data.m_nPointType = mResult.getInt( "PointType" );
					data.m_nValueType = mResult.getInt( "ValueType" );
					data.m_szInitialValue = mResult.getString( "InitialValue" );
					data.m_bPointOwner = mResult.getBoolean( "PointOwner" );
					data.m_szOffName = mResult.getString( "OffName" );
					data.m_szOnName = mResult.getString( "OnName" );
					data.m_bRecFlag = mResult.getBoolean( "RecFlag" );
					data.m_bAutoFlag = mResult.getBoolean( "AutoFlag" );
					data.m_bCCFlag = mResult.getBoolean( "CCFlag" );
					data.m_bPMSFlag = mResult.getBoolean( "PMSFlag" );
					data.m_bDoubleFlag = mResult.getBoolean( "DoubleFlag" );
					data.m_bRealFlag = mResult.getBoolean( "RealFlag" );
					data.m_nLogDB = mResult.getInt( "LogDB" );
					data.m_fLogPara = mResult.getFloat( "LogDBPar" );
					data.m_nAlarmP = mResult.getInt( "AlarmP" );
					dataMap.put( new Long( data.m_nPointID ), data );
				}
				mResult.close();
				bRet = true;
			} catch ( SQLException e ) {
				setConnectionFlag( false );
				mMessage = e.getMessage();
			}
		}
		return bRet;
	}
/////////////////////////////////////////////////////////////////////////
	public synchronized boolean getAllDataFromPtpsd( HashMap dataMap, String szStationName ) {
		boolean bRet = false;
		if ( null == dataMap ) {
			return bRet;
		}
		if ( true == getConnectionFlag() ) {
			mSql = "select * from ptpsd where StationName=?";
			try {
				PreparedStatement ps = mStatement.getConnection().prepareStatement( mSql );
				ps.setString( 1, szStationName );
				ResultSet mResult = ps.executeQuery();
				while ( true == mResult.next() ) {
					ptpsd data = new ptpsd();
					data.m_nPointID = mResult.getLong( "PointID" );
					data.m_szStationName = mResult.getString( "StationName" );
					data.m_szBayName = mResult.getString( "BayName" );
					data.m_szGroupName = mResult.getString( "GroupName" );
					data.m_szPointName = mResult.getString( "PointName" );
					data.m_szRSName = mResult.getString( "RSName" );
					data.m_szComment = mResult.getString( "Comment" );
					data.m_nPointType = mResult.getInt( "PointType" );
					data.m_nValueType = mResult.getInt( "ValueType" );
					data.m_szInitialValue = mResult.getString( "InitialValue" );
					data.m_bPointOwner = mResult.getBoolean( "PointOwner" );
					data.m_szOffName = mResult.getString( "OffName" );
					data.m_szOnName = mResult.getString( "OnName" );
					data.m_bRecFlag = mResult.getBoolean( "RecFlag" );
					data.m_bAutoFlag = mResult.getBoolean( "AutoFlag" );
					data.m_bCCFlag = mResult.getBoolean( "CCFlag" );
					data.m_bPMSFlag = mResult.getBoolean( "PMSFlag" );
					data.m_bDoubleFlag = mResult.getBoolean( "DoubleFlag" );
					data.m_bRealFlag = mResult.getBoolean( "RealFlag" );
					data.m_nLogDB = mResult.getInt( "LogDB" );
					data.m_fLogPara = mResult.getFloat( "LogDBPar" );
					data.m_nAlarmP = mResult.getInt( "AlarmP" );
					dataMap.put( new Long( data.m_nPointID ), data );
				}
				mResult.close();
				ps.close();
				bRet = true;
			} catch ( SQLException e ) {
				setConnectionFlag( false );
				mMessage = e.getMessage();
			}
		}
		return bRet;
	}
/////////////////////////////////////////////////////////////////////////
	public synchronized boolean getAllDataFromPtai( HashMap dataMap ) {
		boolean bRet = false;
		if ( null == dataMap ) {
			return bRet;
		}
		if ( true == getConnectionFlag() ) {
			mSql = "select * from ptai";
			try {
				ResultSet mResult = mStatement.executeQuery( mSql );
				while ( true == mResult.next() ) {
					ptai data = new ptai();
					data.m_nPointID = mResult.getLong( "PointID" );
					data.m_szStationName = mResult.getString( "StationName" );
					data.m_szBayName = mResult.getString( "BayName" );
					data.m_szGroupName = mResult.getString( "GroupName" );
					data.m_szPointName = mResult.getString( "PointName" );
					data.m_nRaisePointID = mResult.getInt( "RaisePointID" );
					data.m_nLowPointID = mResult.getInt( "LowPointID" );
					data.m_szRSName = mResult.getString( "RSName" );
					data.m_szComment = mResult.getString( "Comment" );
					data.m_nValueType = mResult.getInt( "ValueType" );
					data.m_szInitialValue = mResult.getString( "InitialValue" );
					data.m_bRecFlag = mResult.getBoolean( "RecFlag" );
					data.m_bLimitFlag = mResult.getBoolean( "AlarmLimitFlag" );
					data.m_bRatioFlag = mResult.getBoolean( "AlarmRatioFlag" );
					data.m_nAlarmHoldingTime = mResult.getInt( "AlarmHoldingTime" );
					data.m_fUUpValue = mResult.getString( "UUpValue" );
					data.m_fUpValue = mResult.getString( "UpValue" );
					data.m_fDnValue = mResult.getString( "DnValue" );
					data.m_fDDnValue = mResult.getString( "DDnValue" );
					data.m_szUUpName = mResult.getString( "UUpName" );
					data.m_szUpName = mResult.getString( "UpName" );
					data.m_szDnName = mResult.getString( "DnName" );
					data.m_szDDnName = mResult.getString( "DDnName" );
					data.m_fRatio = mResult.getFloat( "Ratio" );
					data.m_szRatioName = mResult.getString( "RatioName" );
					data.m_szMinValue = mResult.getString( "MinValue" );
					data.m_szMaxValue = mResult.getString( "MaxValue" );
					data.m_bCCFlag = mResult.getBoolean( "CCFlag" );
					data.m_bPMSFlag = mResult.getBoolean( "PMSFlag" );
					data.m_bRealFlag = mResult.getBoolean( "RealFlag" );
					data.m_nLogDB = mResult.getInt( "LogDB" );
					data.m_fLogPara = mResult.getFloat( "LogDBPar" );
					data.m_nAlarmP = mResult.getInt( "AlarmP" );
					dataMap.put( new Long( data.m_nPointID ), data );
				}
				mResult.close();
				bRet = true;
			} catch ( SQLException e ) {
				setConnectionFlag( false );
				mMessage = e.getMessage();
			}
		}
		return bRet;
	}
/////////////////////////////////////////////////////////////////////////
	public synchronized boolean getAllDataFromPtai( HashMap dataMap, String szStationName ) {
		boolean bRet = false;
		if ( null == dataMap ) {
			return bRet;
		}
		if ( true == getConnectionFlag() ) {
			mSql = "select * from ptai where StationName=?";
			try {
				PreparedStatement ps = mStatement.getConnection().prepareStatement( mSql );
				ps.setString( 1, szStationName );
				ResultSet mResult = ps.executeQuery();
				while ( true == mResult.next() ) {
					ptai data = new ptai();
					data.m_nPointID = mResult.getLong( "PointID" );
					data.m_szStationName = mResult.getString( "StationName" );
					data.m_szBayName = mResult.getString( "BayName" );
					data.m_szGroupName = mResult.getString( "GroupName" );
					data.m_szPointName = mResult.getString( "PointName" );
					data.m_nRaisePointID = mResult.getInt( "RaisePointID" );
					data.m_nLowPointID = mResult.getInt( "LowPointID" );
					data.m_szRSName = mResult.getString( "RSName" );
					data.m_szComment = mResult.getString( "Comment" );
					data.m_nValueType = mResult.getInt( "ValueType" );
					data.m_szInitialValue = mResult.getString( "InitialValue" );
					data.m_bRecFlag = mResult.getBoolean( "RecFlag" );
					data.m_bLimitFlag = mResult.getBoolean( "AlarmLimitFlag" );
					data.m_bRatioFlag = mResult.getBoolean( "AlarmRatioFlag" );
					data.m_nAlarmHoldingTime = mResult.getInt( "AlarmHoldingTime" );
					data.m_fUUpValue = mResult.getString( "UUpValue" );
					data.m_fUpValue = mResult.getString( "UpValue" );
					data.m_fDnValue = mResult.getString( "DnValue" );
					data.m_fDDnValue = mResult.getString( "DDnValue" );
					data.m_szUUpName = mResult.getString( "UUpName" );
					data.m_szUpName = mResult.getString( "UpName" );
					data.m_szDnName = mResult.getString( "DnName" );
					data.m_szDDnName = mResult.getString( "DDnName" );
					data.m_fRatio = mResult.getFloat( "Ratio" );
					data.m_szRatioName = mResult.getString( "RatioName" );
					data.m_szMinValue = mResult.getString( "MinValue" );
					data.m_szMaxValue = mResult.getString( "MaxValue" );
					data.m_bCCFlag = mResult.getBoolean( "CCFlag" );
					data.m_bPMSFlag = mResult.getBoolean( "PMSFlag" );
					data.m_bRealFlag = mResult.getBoolean( "RealFlag" );
					data.m_nLogDB = mResult.getInt( "LogDB" );
					data.m_fLogPara = mResult.getFloat( "LogDBPar" );
					data.m_nAlarmP = mResult.getInt( "AlarmP" );
					dataMap.put( new Long( data.m_nPointID ), data );
				}
				mResult.close();
				ps.close();
				bRet = true;
			} catch ( SQLException e ) {
				setConnectionFlag( false );
				mMessage = e.getMessage();
			}
		}
		return bRet;
	}
/////////////////////////////////////////////////////////////////////////
	public synchronized boolean getAllDataFromPtdi( HashMap dataMap ) {
		boolean bRet = false;
		if ( null == dataMap ) {
			return bRet;
		}
		if ( true == getConnectionFlag() ) {
			mSql = "select * from ptdi";
			try {
				ResultSet mResult = mStatement.executeQuery( mSql );
				while ( true == mResult.next() ) {
					ptdi data = new ptdi();
					data.m_nPointID = mResult.getLong( "PointID" );
					data.m_szStationName = mResult.getString( "StationName" );
					data.m_szBayName = mResult.getString( "BayName" );
					data.m_szGroupName = mResult.getString( "GroupName" );
					data.m_szPointName = mResult.getString( "PointName" );
					data.m_nValueType = mResult.getInt( "ValueType" );
					data.m_szInitialValue = mResult.getString( "InitialValue" );
					data.m_nTripPointID = mResult.getString( "TripPointID" );
					data.m_nClosePointID = mResult.getString( "ClosePointID" );
					data.m_nCOS = mResult.getInt( "COS" );
					data.m_szRSName = mResult.getString( "RSName" );
					data.m_szComment = mResult.getString( "Comment" );
					data.m_bInvertStatus = mResult.getBoolean( "InvertStatus" );
					data.m_bAutoFlag = mResult.getBoolean( "AutoFlag" );
					data.m_bDoubleFlag = mResult.getBoolean( "DoubleFlag" );
					data.m_nClass = mResult.getString( "Class" );
					data.m_szTravelName = mResult.getString( "TravelName" );
					data.m_szOffName = mResult.getString( "OffName" );
					data.m_szOnName = mResult.getString( "OnName" );
					data.m_szInvalidName = mResult.getString( "InvalidName" );
					data.m_bCCFlag = mResult.getBoolean( "CCFlag" );
					data.m_bPMSFlag = mResult.getBoolean( "PMSFlag" );
					data.m_bRealFlag = mResult.getBoolean( "RealFlag" );
					data.m_nAlarmP = mResult.getInt( "AlarmP" );
					dataMap.put( new Long( data.m_nPointID ), data );
				}
				mResult.close();
				bRet = true;
			} catch ( SQLException e ) {
				setConnectionFlag( false );
				mMessage = e.getMessage();
			}
		}
		return bRet;
	}
/////////////////////////////////////////////////////////////////////////
	public synchronized boolean getAllDataFromPtdi( HashMap dataMap, String szStationName ) {
		boolean bRet = false;
		if ( null == dataMap ) {
			return bRet;
		}
		if ( true == getConnectionFlag() ) {
			mSql = "select * from ptdi where StationName=?";
			try {
				PreparedStatement ps = mStatement.getConnection().prepareStatement( mSql );
				ps.setString( 1, szStationName );
				ResultSet mResult = ps.executeQuery();
				while ( true == mResult.next() ) {
					ptdi data = new ptdi();
					data.m_nPointID = mResult.getLong( "PointID" );
					data.m_szStationName = mResult.getString( "StationName" );
					data.m_szBayName = mResult.getString( "BayName" );
					data.m_szGroupName = mResult.getString( "GroupName" );
					data.m_szPointName = mResult.getString( "PointName" );
					data.m_nValueType = mResult.getInt( "ValueType" );
					data.m_szInitialValue = mResult.getString( "InitialValue" );
					data.m_nTripPointID = mResult.getString( "TripPointID" );
					data.m_nClosePointID = mResult.getString( "ClosePointID" );
					data.m_nCOS = mResult.getInt( "COS" );
					data.m_szRSName = mResult.getString( "RSName" );
					data.m_szComment = mResult.getString( "Comment" );
					data.m_bInvertStatus = mResult.getBoolean( "InvertStatus" );
					data.m_bAutoFlag = mResult.getBoolean( "AutoFlag" );
					data.m_bDoubleFlag = mResult.getBoolean( "DoubleFlag" );
					data.m_nClass = mResult.getString( "Class" );
					data.m_szTravelName = mResult.getString( "TravelName" );
					data.m_szOffName = mResult.getString( "OffName" );
					data.m_szOnName = mResult.getString( "OnName" );
					data.m_szInvalidName = mResult.getString( "InvalidName" );
					data.m_bCCFlag = mResult.getBoolean( "CCFlag" );
					data.m_bPMSFlag = mResult.getBoolean( "PMSFlag" );
					data.m_bRealFlag = mResult.getBoolean( "RealFlag" );
					data.m_nAlarmP = mResult.getInt( "AlarmP" );
					dataMap.put( new Long( data.m_nPointID ), data );
				}
				mResult.close();
				ps.close();
				bRet = true;
			} catch ( SQLException e ) {
				setConnectionFlag( false );
				mMessage = e.getMessage();
			}
		}
		return bRet;
	}
}
