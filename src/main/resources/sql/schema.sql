-- Tables of the back end (MariaDB), applied at start-up. Column names are the entities' field
-- names in lower case.

-- platform: users and their roles
CREATE TABLE IF NOT EXISTS complat_user (
	iid INT AUTO_INCREMENT PRIMARY KEY, loginname VARCHAR(100) NOT NULL, pwd VARCHAR(100), name VARCHAR(100),
	siteid INT, uuid VARCHAR(100), groupid INT, age INT, sex INT, enable INT, usertype INT,
	pwdquestion VARCHAR(255), pwdanswer VARCHAR(255), createtime DATETIME, ip VARCHAR(100), pinyin VARCHAR(100),
	mobile VARCHAR(100), phone VARCHAR(100), headship VARCHAR(100), email VARCHAR(100), contact VARCHAR(255),
	address VARCHAR(255), orderid INT, nickname VARCHAR(100), idcard VARCHAR(100), verifycode VARCHAR(100),
	isappuser INT, appstatus INT, isappcreate INT, isappupload INT, groupname VARCHAR(100), codeid VARCHAR(100),
	pargroupname VARCHAR(100), issysadmin INT DEFAULT 0, isgroupadmin INT DEFAULT 0
);
CREATE TABLE IF NOT EXISTS complat_rolerelation (
	iid INT AUTO_INCREMENT PRIMARY KEY, roleid INT, groupid INT, userid INT, siteid INT
);
-- the columns a role holds
CREATE TABLE IF NOT EXISTS jmp_rolecol (
	iid INT AUTO_INCREMENT PRIMARY KEY, roleid INT, colid INT, siteid INT, isedit INT, isaudit INT, iscolmanage INT
);
CREATE TABLE IF NOT EXISTS jmp_log (
	iid INT AUTO_INCREMENT PRIMARY KEY, siteid INT, loginname VARCHAR(100), modid INT, oprid INT, content TEXT,
	createtime DATETIME
);
-- the first administrator (sign in as admin / admin), on site 1
INSERT IGNORE INTO complat_user (iid, loginname, pwd, name, siteid, enable, issysadmin, createtime)
	VALUES (1, 'admin', '21232f297a57a5a743894a0e4a801fc3', '管理员', 1, 1, 1, NOW());

-- sites: the site, its parameters and splash page, the base tables of the per-site tables
-- (jmp_info<siteid>, jmp_interface_log<siteid>), the defaults a new site copies from site 0, the
-- app a new site may get, and the platform's roles and rights.
CREATE TABLE IF NOT EXISTS jmp_site (
	iid INT AUTO_INCREMENT PRIMARY KEY, name VARCHAR(100), color VARCHAR(50), url VARCHAR(255), userid INT,
	appfrom INT DEFAULT 0, createtime DATETIME, uuid VARCHAR(100), regstate INT DEFAULT 0, issupportreg INT DEFAULT 0,
	issearch INT DEFAULT 0, searchurl VARCHAR(255), issafecontrol INT DEFAULT 0, isoffline INT DEFAULT 0,
	pushlevel INT DEFAULT 0, taskid VARCHAR(100), taskname VARCHAR(255), pushflag INT DEFAULT 0, chanflag INT DEFAULT 0,
	colflag INT DEFAULT 0, bookcolflag INT DEFAULT 0, bookcoldimensionflag INT DEFAULT 0,
	carddimensionflag INT DEFAULT 0, issubscribeother INT DEFAULT 0
);
CREATE TABLE IF NOT EXISTS jmp_sitedetail (
	iid INT AUTO_INCREMENT PRIMARY KEY, siteid INT, sitepic VARCHAR(255), spec VARCHAR(255), domain VARCHAR(255),
	androidurl VARCHAR(255), iphoneurl VARCHAR(255), ipadurl VARCHAR(255), ispush INT DEFAULT 0,
	androidpushappkey VARCHAR(100), androidpushappsecret VARCHAR(100), iphonepushappkey VARCHAR(100),
	iphonepushappsecret VARCHAR(100), ipadpushappkey VARCHAR(100), ipadpushappsecret VARCHAR(100),
	pushsavenum INT DEFAULT 0, appsicon VARCHAR(255), appdesc VARCHAR(255), apptype INT DEFAULT 0
);
CREATE TABLE IF NOT EXISTS jmp_sitesplash (
	iid INT AUTO_INCREMENT PRIMARY KEY, siteid INT, androidversion INT DEFAULT 0, iphoneversion INT DEFAULT 0,
	ipadversion INT DEFAULT 0, imguuid VARCHAR(100), jopurl VARCHAR(255), firstandroidpic VARCHAR(255),
	middleandroidpic VARCHAR(255), lastandroidpic VARCHAR(255), firstipadpic VARCHAR(255), middleipadpic VARCHAR(255),
	lastipadpic VARCHAR(255), firstiphonepic VARCHAR(255), middleiphonepic VARCHAR(255), lastiphonepic VARCHAR(255),
	firsttitle VARCHAR(255), middletitle VARCHAR(255), lasttitle VARCHAR(255), firsturl VARCHAR(255),
	middleurl VARCHAR(255), lasturl VARCHAR(255)
);
-- isdelete 1: in the recycle bin
CREATE TABLE IF NOT EXISTS jmp_info (
	iid INT AUTO_INCREMENT PRIMARY KEY, colid INT, siteid INT, title VARCHAR(255), infolisttype INT,
	infocontenttype INT, isdelete INT DEFAULT 0, createtime DATETIME
);
CREATE TABLE IF NOT EXISTS jmp_interface_log (
	iid INT AUTO_INCREMENT PRIMARY KEY, siteid INT, modid VARCHAR(10), clienttype INT, createtime DATETIME
);
CREATE TABLE IF NOT EXISTS jmp_colfield (
	iid INT AUTO_INCREMENT PRIMARY KEY, fieldname VARCHAR(255), siteid INT, fieldkey INT, fieldtype INT, showlist INT
);
CREATE TABLE IF NOT EXISTS jmp_application (
	iid INT AUTO_INCREMENT PRIMARY KEY, siteid INT, name VARCHAR(100), url VARCHAR(255), orderid INT
);
CREATE TABLE IF NOT EXISTS jmp_autoapp_application (
	iid INT AUTO_INCREMENT PRIMARY KEY, siteid INT, name VARCHAR(100), userid INT, creater VARCHAR(100),
	createtime DATETIME, logopath VARCHAR(255), qrcodepath VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS jmp_autoapp_client (
	iid INT AUTO_INCREMENT PRIMARY KEY, siteid INT, appid INT, appname VARCHAR(100), version VARCHAR(50),
	clienttype INT, status INT, createtime DATETIME, iphoneurl VARCHAR(255), androidurl VARCHAR(255),
	ipadurl VARCHAR(255), plist VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS complat_role (
	iid INT AUTO_INCREMENT PRIMARY KEY, name VARCHAR(100), pinyin VARCHAR(100), spec VARCHAR(255), siteid INT, type INT
);
CREATE TABLE IF NOT EXISTS complat_right (
	iid INT AUTO_INCREMENT PRIMARY KEY, moduleid VARCHAR(100), functionid VARCHAR(100)
);
CREATE TABLE IF NOT EXISTS complat_roleright (
	iid INT AUTO_INCREMENT PRIMARY KEY, roleid INT, rightid INT, siteid INT
);
-- the rights the @Permission annotations name, and the site administration a site's own
-- administrator does not get
INSERT IGNORE INTO complat_right (iid, moduleid, functionid) VALUES (1, 'parameter', NULL), (2, 'role', 'add_show'),
	(3, 'role', 'modify_show'), (4, 'role', 'add_submit'), (5, 'role', 'modify_submit'), (6, 'role', 'remove'),
	(7, 'site', NULL);
-- defaults a new site copies (site 0)
INSERT IGNORE INTO jmp_colfield (iid, fieldname, siteid, fieldkey, fieldtype, showlist) VALUES (1, '标题', 0, 1, 1, 1),
	(2, '来源', 0, 2, 1, 1), (3, '时间', 0, 3, 1, 1);
INSERT IGNORE INTO jmp_application (iid, siteid, name, url, orderid) VALUES (1, 0, '默认应用', NULL, 1);

-- cols: columns, their collection tasks and quotes, the channels made of them, and the
-- subscription (dimension) relations of columns
CREATE TABLE IF NOT EXISTS jmp_col (
	iid INT AUTO_INCREMENT PRIMARY KEY, pid INT DEFAULT 0, pname VARCHAR(100), name VARCHAR(100), siteid INT, type INT,
	hdtype INT DEFAULT 0, collisttype INT DEFAULT 0, enable INT DEFAULT 1, createtime DATETIME, orderid INT DEFAULT 0,
	bookorderid INT DEFAULT 0, collevel INT DEFAULT 1, userid INT, iconpath VARCHAR(255), appiconpath VARCHAR(255) DEFAULT '',
	imguuid VARCHAR(100), coltype VARCHAR(10), commontype INT DEFAULT 0, bannerid INT, sourcename VARCHAR(100),
	sourceurl VARCHAR(255), sourcepwd VARCHAR(100), sourcetype INT, infolisttype INT DEFAULT 0,
	infocontenttype INT DEFAULT 0, synperiod INT DEFAULT 0, starttime DATETIME, firstpicshow INT DEFAULT 0,
	audittype INT DEFAULT 0, limittime INT DEFAULT 0, infotitle VARCHAR(255), spec VARCHAR(255), blogtype INT DEFAULT 0,
	nickname VARCHAR(100), flag INT DEFAULT 0, issearch INT DEFAULT 0, lastupdatetime DATETIME, infonum INT DEFAULT 0,
	keyvalue VARCHAR(100), lightappid INT, isoffline INT DEFAULT 0
);
CREATE TABLE IF NOT EXISTS jmp_colrelation (
	iid INT AUTO_INCREMENT PRIMARY KEY, colid INT, colname VARCHAR(100), taskid INT, taskname VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS jmp_colquoterelation (
	iid INT AUTO_INCREMENT PRIMARY KEY, sourceid INT, afterid INT, siteid INT
);
CREATE TABLE IF NOT EXISTS jmp_channel (
	iid INT AUTO_INCREMENT PRIMARY KEY, name VARCHAR(100), colid INT, siteid INT, flag INT DEFAULT 0
);
CREATE TABLE IF NOT EXISTS jmp_channel_column (
	iid INT AUTO_INCREMENT PRIMARY KEY, channelid INT, colid INT, siteid INT
);
CREATE TABLE IF NOT EXISTS jmp_dimensionrel (
	iid INT AUTO_INCREMENT PRIMARY KEY, dimensionid INT, infoid INT, siteid INT
);

-- light apps
CREATE TABLE IF NOT EXISTS jmp_lightapp (
	iid INT AUTO_INCREMENT PRIMARY KEY, name VARCHAR(255), siteid INT, pid VARCHAR(100), keyvalue VARCHAR(100),
	groupname VARCHAR(255), lighttype INT, lighttypename VARCHAR(255), apptype INT, url VARCHAR(500),
	appissueurl VARCHAR(500), qrcodeaddress VARCHAR(500), iconnewname VARCHAR(255), iconoldname VARCHAR(255),
	orderid INT, isopen INT, isdefault INT, defaulttype INT, createtime DATETIME
);
-- material columns (pictures, audio/video, attachments); the rows of site 0 are the defaults a new site copies
CREATE TABLE IF NOT EXISTS jmp_picturecol (iid INT AUTO_INCREMENT PRIMARY KEY, name VARCHAR(255), siteid INT);
CREATE TABLE IF NOT EXISTS jmp_videocol (iid INT AUTO_INCREMENT PRIMARY KEY, name VARCHAR(255), siteid INT);
CREATE TABLE IF NOT EXISTS jmp_doccol (iid INT AUTO_INCREMENT PRIMARY KEY, name VARCHAR(255), siteid INT);
INSERT IGNORE INTO jmp_picturecol (iid, name, siteid) VALUES (1, '默认分类', 0);
INSERT IGNORE INTO jmp_videocol (iid, name, siteid) VALUES (1, '默认分类', 0);
INSERT IGNORE INTO jmp_doccol (iid, name, siteid) VALUES (1, '默认分类', 0);

-- citizen reports (broke): reports, their types, the outside users who send them, comments and counts
CREATE TABLE IF NOT EXISTS jmp_broke (
	iid INT AUTO_INCREMENT PRIMARY KEY, siteid INT, classid INT, isaudit INT, title VARCHAR(255), content TEXT,
	createtime DATETIME, picpath VARCHAR(255), picpath1 VARCHAR(255), picpath2 VARCHAR(255), picpath3 VARCHAR(255),
	audiopath VARCHAR(255), videopath VARCHAR(255), reply TEXT, replytime DATETIME, loginid VARCHAR(100),
	uuid VARCHAR(100), isopen INT DEFAULT 1, clienttype INT, contact VARCHAR(255), devicecode VARCHAR(100),
	loginname VARCHAR(100)
);
CREATE TABLE IF NOT EXISTS jmp_broketype (
	iid INT AUTO_INCREMENT PRIMARY KEY, name VARCHAR(100), siteid INT, isaudit INT
);
CREATE TABLE IF NOT EXISTS complat_outsideuser (
	iid INT AUTO_INCREMENT PRIMARY KEY, loginname VARCHAR(100), siteid INT, name VARCHAR(100), headurl VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS jmp_comment (
	iid INT AUTO_INCREMENT PRIMARY KEY, infoid INT, type INT
);
CREATE TABLE IF NOT EXISTS jmp_info_count (
	iid INT AUTO_INCREMENT PRIMARY KEY, titleid INT, type INT, siteid INT
);

-- people lists and their users and groups
CREATE TABLE IF NOT EXISTS jmp_peoplelist (
	iid INT AUTO_INCREMENT PRIMARY KEY, name VARCHAR(255), siteid INT
);
CREATE TABLE IF NOT EXISTS jmp_peoplelistrel (
	iid INT AUTO_INCREMENT PRIMARY KEY, peoplelistid INT, userid INT, groupid INT
);
-- the devices of the portal's users
CREATE TABLE IF NOT EXISTS jmp_userdevice (
	iid INT AUTO_INCREMENT PRIMARY KEY, usid INT, userid VARCHAR(100), uuid VARCHAR(100)
);
-- favourites: type 1 an app, any other an information item
CREATE TABLE IF NOT EXISTS jmp_collect (
	iid INT AUTO_INCREMENT PRIMARY KEY, userid VARCHAR(100), username VARCHAR(100), type INT, collectid INT,
	infoname VARCHAR(255), siteid INT, createtime DATETIME DEFAULT CURRENT_TIMESTAMP
);

-- channels: the web services a site's collection task trees come from (syntype 0 jget, else jcms)
CREATE TABLE IF NOT EXISTS jmp_ditch (
	iid INT AUTO_INCREMENT PRIMARY KEY, siteid INT, name VARCHAR(100), url VARCHAR(255), pwd VARCHAR(100), syntype INT
);

-- site 1, the site of the first administrator
INSERT IGNORE INTO jmp_site (iid, name, color, userid, createtime) VALUES (1, '默认站点', '#1E90FF', 1, NOW());
INSERT IGNORE INTO jmp_sitedetail (iid, siteid) VALUES (1, 1);
INSERT IGNORE INTO jmp_sitesplash (iid, siteid) VALUES (1, 1);
CREATE TABLE IF NOT EXISTS jmp_info1 LIKE jmp_info;
CREATE TABLE IF NOT EXISTS jmp_interface_log1 LIKE jmp_interface_log;
CREATE TABLE IF NOT EXISTS jmp_info_count1 LIKE jmp_info_count;
