-- Stand-in for the DAP server's database `dap`: PowerViewDB's own DDL plus the columns and table its loaders read,
-- seeded with one small substation; dates are today's. Loaded by stubs/dapdb.sh.
SET NAMES utf8mb4;
DROP TABLE IF EXISTS station, ptied, ptpsd, ptai, ptdi, ptci, ptao, ptdo, ptevt, usr, ugp, cos, soe, sys, alm, ptsts, sdata, fdata;
SET @t = CONCAT('hdata', DATE_FORMAT(CURDATE(), '%Y%m%d'));
SET @s = CONCAT('DROP TABLE IF EXISTS ', @t); PREPARE s FROM @s; EXECUTE s; DEALLOCATE PREPARE s;

CREATE TABLE station (StationID int unsigned NOT NULL DEFAULT 0, StationName varchar(64), StationIP varchar(32),
 DeviceID int unsigned DEFAULT 0, DeviceName varchar(64), DevicePort int unsigned DEFAULT 0, DeviceInfo varchar(255),
 PRIMARY KEY (StationID, DeviceID)) CHARACTER SET gb2312;
CREATE TABLE ptied (StationName varchar(64),BayName varchar(64),GroupName varchar(64),
 IedID int unsigned not null default 0, IedVender varchar(32), IedModel varchar(32), IedFID varchar(32), IedVersion varchar(32),
 RSName varchar(64),Address varchar(32), ADate date,ATime time, primary key(IedID)) CHARACTER SET gb2312;
CREATE TABLE ptpsd (StationName varchar(64),BayName varchar(64),GroupName varchar(64), PointName varchar(64),
 PointID int unsigned not null default 0,RSName varchar(64), Comment varchar(255),PointType smallint unsigned default 0,
 ValueType smallint unsigned default 0, InitialValue varchar(32), PointOwner bool default 0, OffName varchar(32), OnName varchar(32),
 RecFlag bool default 0, AutoFlag bool default 0, CCFlag bool default 0, PMSFlag bool default 0, DoubleFlag bool default 0,
 RealFlag bool default 0, LogDB smallint unsigned default 0, LogDBPar float default 0, AlarmP smallint unsigned default 0,
 primary key(PointID)) CHARACTER SET gb2312;
CREATE TABLE ptai (StationName varchar(64),BayName varchar(64),GroupName varchar(64), PointName varchar(64),
 PointID int unsigned not null default 0, LowPointID int unsigned default 0,RaisePointID int unsigned default 0,
 RSName varchar(64),Comment varchar(255), ValueType smallint unsigned default 0, InitialValue varchar(32), RecFlag bool default 0,
 AlarmLimitFlag bool default 0, AlarmRatioFlag bool default 0, AlarmHoldingTime smallint unsigned default 0,
 UUpValue varchar(32),UpValue varchar(32), DnValue varchar(32), DDnValue varchar(32),
 UUpName varchar(64),UpName varchar(64),DnName varchar(64),DDnName varchar(64), Ratio float default 0,RatioName varchar(64),
 `MinValue` varchar(32), `MaxValue` varchar(32), CCFlag bool default 0, PMSFlag bool default 0, RealFlag bool default 0,
 LogDB smallint unsigned default 0, LogDBPar float default 0, AlarmP smallint unsigned default 0,
 primary key(PointID)) CHARACTER SET gb2312;
CREATE TABLE ptdi (StationName varchar(64),BayName varchar(64),GroupName varchar(64), PointName varchar(64),
 PointID int unsigned not null default 0, ValueType smallint unsigned default 0, InitialValue varchar(32),
 TripPointID varchar(32), ClosePointID varchar(32), COS smallint unsigned default 0, RSName varchar(64), Comment varchar(255),
 InvertStatus bool default 0, AutoFlag bool default 0, DoubleFlag bool default 0, Class varchar(32),
 TravelName varchar(16),OffName varchar(16),OnName varchar(16),InvalidName varchar(16),
 CCFlag bool default 0, PMSFlag bool default 0, RealFlag bool default 0, AlarmP smallint unsigned default 0,
 primary key(PointID)) CHARACTER SET gb2312;
CREATE TABLE ptci (StationName varchar(64),BayName varchar(64),GroupName varchar(64), PointName varchar(64),
 PointID int unsigned not null default 0, ValueType smallint unsigned default 0, InitialValue varchar(32),
 RSName varchar(64),Comment varchar(255), RecFlag bool default 0, `MinValue` varchar(32), `MaxValue` varchar(32),
 RealFlag bool default 0, CCFlag bool default 0, PMSFlag bool default 0, LogDB smallint unsigned default 0, LogDBPar float default 0,
 primary key(PointID)) CHARACTER SET gb2312;
CREATE TABLE ptao (StationName varchar(64),BayName varchar(64),GroupName varchar(64), PointName varchar(64),
 PointID int unsigned not null default 0, ValueType smallint unsigned default 0, InitialValue varchar(32),
 RSName varchar(64),Comment varchar(255), RecFlag bool default 0, `MinValue` varchar(32), `MaxValue` varchar(32),
 ControlType int unsigned default 0, SBOTimeOut int unsigned default 1000, CCFlag bool default 0, PMSFlag bool default 0,
 RealFlag bool default 0, SettingAlarmFlag bool default 0, DIForChange varchar(32),AIForConfirm varchar(32), AssociateAI varchar(64),
 LockStatus bool default 0, LogDB smallint unsigned default 0, LogDBPar float default 0,
 primary key(PointID)) CHARACTER SET gb2312;
CREATE TABLE ptdo (StationName varchar(64),BayName varchar(64),GroupName varchar(64), PointName varchar(64),
 PointID int unsigned not null default 0, ValueType smallint unsigned default 0, InitialValue varchar(32),
 RSName varchar(64),Comment varchar(255), CommandType smallint unsigned default 0, AssociateDI varchar(64),
 OpenLockStatus bool default 0, CloseLockStatus bool default 0, ControlType int unsigned default 0, SBOTimeOut int unsigned default 10000,
 primary key(PointID)) CHARACTER SET gb2312;
CREATE TABLE ptevt (StationName varchar(64),BayName varchar(64),GroupName varchar(64), PointName varchar(64),
 PointID int unsigned not null default 0, ValueType smallint unsigned default 0, InitialValue varchar(32),
 COS smallint unsigned default 0, RSName varchar(64), Comment varchar(255), InvertStatus bool default 0,
 AutoFlag bool default 0, DoubleFlag bool default 0, Class varchar(32),
 TravelName varchar(16),OffName varchar(16),OnName varchar(16),InvalidName varchar(16),
 CCFlag bool default 0, PMSFlag bool default 0, RealFlag bool default 0, AlarmP smallint unsigned default 0,
 primary key(PointID)) CHARACTER SET gb2312;
CREATE TABLE usr (UID smallint unsigned not null default 0, UName varchar(32),Password varchar(128), PriorityFlag bool default 0,
 VPriority int unsigned default 0,CPriority int unsigned default 0,MPriority int unsigned default 0,
 Mail varchar(64),SMS varchar(64),Phone varchar(32),Mobile varchar(32), Comment varchar(128), primary key(UID)) CHARACTER SET gb2312;
CREATE TABLE ugp (GID smallint unsigned not null default 0, GName varchar(32), GComment varchar(128),
 GVPriority int unsigned default 0,GCPriority int unsigned default 0,GMPriority int unsigned default 0,
 UID smallint unsigned not null default 0, primary key(GID,UID)) CHARACTER SET gb2312;
CREATE TABLE cos (HostA varchar(16),HostB varchar(16), PointID int unsigned default 0, Status smallint unsigned default 0,
 ADate date, ATime time, AMSecond smallint unsigned default 0,
 AckFlag bool default 0, User varchar(32), Note varchar(255),ConfirmDateTime datetime) CHARACTER SET gb2312;
CREATE TABLE soe LIKE cos;
CREATE TABLE sys (HostA varchar(16),HostB varchar(16), Type varchar(64),WarningLevel varchar(64), Content varchar(255),
 ADate date,ATime time,AMSecond smallint unsigned default 0) CHARACTER SET gb2312;
CREATE TABLE alm (HostA varchar(16),HostB varchar(16), PointID int unsigned default 0, AlarmType smallint unsigned default 0,
 Status bool default 0, AlarmValue varchar(32), ADate date, ATime time, AMSecond smallint unsigned default 0,
 AckFlag bool default 0, User varchar(32), Note varchar(255),ConfirmDateTime datetime) CHARACTER SET gb2312;
CREATE TABLE ptsts (PointID int unsigned not null default 0, ValueType smallint unsigned not null default 0,
 Status varchar(64), Confirm varchar(64), Flag bool default 0, ADate date,ATime time,
 primary key(PointID,ValueType)) CHARACTER SET gb2312;
CREATE TABLE sdata (HostA varchar(16),HostB varchar(16), IedID int unsigned not null default 0,
 SGroup tinyint unsigned default 0, SNo smallint unsigned default 0, Comment varchar(255), SData varchar(64),
 primary key(IedID,SGroup,SNo)) CHARACTER SET gb2312;
CREATE TABLE fdata (HostA varchar(16),HostB varchar(16), IedID int unsigned default 0, IedFID varchar(64), IedVersion varchar(64),
 FDate date, FTime time, FMSecond smallint unsigned default 0,
 FType varchar(32), FLocation float default 0, FCurrent float default 0, FFreq float default 0,
 FReTimes smallint unsigned default 0, FSGroup smallint unsigned default 0, FileName varchar(32)) CHARACTER SET gb2312;
SET @s = CONCAT('CREATE TABLE ', @t, ' (HostA varchar(16),HostB varchar(16), PointID int unsigned default 0, fValue float default 0,',
 ' ADate date, ATime time) CHARACTER SET gb2312'); PREPARE s FROM @s; EXECUTE s; DEALLOCATE PREPARE s;

INSERT INTO station VALUES (1,'TestStation','127.0.0.1',1,'DAP',2812,'');
INSERT INTO ptied VALUES ('TestStation','Feeder1','Protection',129,'VendorA','P100','FID-001','V1.0','LINK1','1',CURDATE(),'00:00:00');
INSERT INTO ptai (StationName,BayName,GroupName,PointName,PointID,RSName,Comment,ValueType,InitialValue,RecFlag,AlarmLimitFlag,
 UUpValue,UpValue,DnValue,DDnValue,UUpName,UpName,DnName,DDnName,`MinValue`,`MaxValue`,RealFlag,LogDB,LogDBPar) VALUES
 ('TestStation','Feeder1','Measure','Ia',278657,'LINK1','Phase A current',4,'0',1,1,'600','500','10','0','Ia HH','Ia H','Ia L','Ia LL','0','1000',1,2,1),
 ('TestStation','Feeder1','Measure','Ua',540801,'LINK1','Phase A voltage',4,'0',1,1,'12','11','9','8','Ua HH','Ua H','Ua L','Ua LL','0','20',1,2,1);
INSERT INTO ptdi (StationName,BayName,GroupName,PointName,PointID,InitialValue,COS,RSName,Comment,DoubleFlag,
 TravelName,OffName,OnName,InvalidName,RealFlag,AlarmP) VALUES
 ('TestStation','Feeder1','Protection','Trip',295041,'0',1,'LINK1','Protection trip',0,'','Reset','Tripped','',1,1),
 ('TestStation','Feeder1','Switchgear','CB',557185,'1',1,'LINK1','Circuit breaker',1,'Travelling','Open','Closed','Invalid',1,0);
INSERT INTO ptci (StationName,BayName,GroupName,PointName,PointID,ValueType,InitialValue,RSName,Comment,RecFlag,`MinValue`,`MaxValue`,RealFlag,LogDB,LogDBPar)
 VALUES ('TestStation','Feeder1','Measure','kWh',311425,4,'0','LINK1','Active energy',1,'0','999999',1,2,60);
INSERT INTO ptao (StationName,BayName,GroupName,PointName,PointID,ValueType,InitialValue,RSName,Comment,`MinValue`,`MaxValue`,SBOTimeOut,RealFlag)
 VALUES ('TestStation','Feeder1','Control','SetP',344193,4,'0','LINK1','Set point',0,'100',5000,1);
INSERT INTO ptdo (StationName,BayName,GroupName,PointName,PointID,InitialValue,RSName,Comment,AssociateDI,ControlType,SBOTimeOut)
 VALUES ('TestStation','Feeder1','Switchgear','CB ctrl',360577,'0','LINK1','Breaker control','LINK1.RD1.RDI2',1,10000),
 ('TestStation','Feeder1','Protection','Plate ctrl',622721,'0','LINK1','Soft plate / tap control','LINK1.RD1.RDI1',1,10000),
 ('TestStation','Feeder1','Protection','Group ctrl',884865,'0','LINK1','Setting group switch','LINK1.RD1.RAO1',1,10000);
INSERT INTO ptevt (StationName,BayName,GroupName,PointName,PointID,InitialValue,COS,RSName,Comment,OffName,OnName,RealFlag)
 VALUES ('TestStation','Feeder1','Protection','Relay start',491649,'0',1,'LINK1','Relay start event','Off','On',1);
INSERT INTO ptpsd (StationName,BayName,GroupName,PointName,PointID,RSName,Comment,PointType,ValueType,InitialValue,OffName,OnName,RecFlag,RealFlag,LogDB,LogDBPar) VALUES
 ('TestStation','System','Virtual','Link ok',26214400,'DAP','Comm link status',2,0,'1','Fail','OK',1,1,0,0),
 ('TestStation','System','Virtual','CPU load',26476544,'DAP','CPU load %',1,4,'0','','',1,1,2,1);
INSERT INTO usr VALUES (1,'admin',PASSWORD('admin'),1,99,2047,2047,'','','','','all rights'),
 (2,'operator',PASSWORD('operator'),1,1,16,0,'','','','','alarm acknowledgement only');
INSERT INTO ugp VALUES (1,'Operators','',99,2047,2047,1);
INSERT INTO ptsts VALUES (278657,4,'123.4','',0,CURDATE(),'00:00:00'),(557185,1,'2','',0,CURDATE(),'00:00:00');
INSERT INTO soe VALUES ('','',295041,1,CURDATE(),'08:15:30',120,0,'','',NULL),
 ('','',557185,1,CURDATE(),'08:15:30',180,0,'','',NULL),
 ('','',557185,2,CURDATE(),'09:02:11',40,1,'admin','checked',NOW());
INSERT INTO cos VALUES ('','',295041,0,CURDATE(),'08:20:00',0,0,'','',NULL),
 ('','',557185,1,CURDATE(),'08:15:31',0,1,'admin','seen',NOW()),
 ('','',26214400,0,CURDATE(),'07:00:00',0,0,'','',NULL);
INSERT INTO alm VALUES ('','',278657,3,0,'512.0',CURDATE(),'10:00:00',0,0,'','',NULL),
 ('','',278657,3,1,'480.0',CURDATE(),'10:05:00',0,1,'admin','back to normal',NOW());
INSERT INTO sys VALUES ('','','用户事件','信息','admin:用户登录成功!',CURDATE(),'07:30:00',0),
 ('','','遥控操作','警告','admin 遥控 CB 合闸:执行成功',CURDATE(),'09:02:00',0),
 ('','','系统操作','警告','admin 历史数据库管理:执行成功',CURDATE(),'09:30:00',0);
SET @s = CONCAT('INSERT INTO ', @t, ' VALUES ("","",278657,100,CURDATE(),"00:00:00"),("","",278657,120,CURDATE(),"01:00:00"),',
 '("","",278657,130,CURDATE(),"01:30:00"),("","",278657,120,CURDATE(),"02:00:00"),("","",540801,10.1,CURDATE(),"00:00:00"),',
 '("","",540801,10.3,CURDATE(),"01:00:00"),("","",540801,10.2,CURDATE(),"02:00:00"),("","",311425,1000,CURDATE(),"00:00:00"),',
 '("","",311425,1010,CURDATE(),"01:00:00"),("","",311425,1025,CURDATE(),"02:00:00"),("","",26476544,20,CURDATE(),"00:00:00"),',
 '("","",26476544,35,CURDATE(),"01:00:00"),("","",26476544,25,CURDATE(),"02:00:00")');
PREPARE s FROM @s; EXECUTE s; DEALLOCATE PREPARE s;
