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
-- site 1, the site of the first administrator
INSERT IGNORE INTO jmp_site (iid, name, color, userid, createtime) VALUES (1, '默认站点', '#1E90FF', 1, NOW());
INSERT IGNORE INTO jmp_sitedetail (iid, siteid) VALUES (1, 1);
INSERT IGNORE INTO jmp_sitesplash (iid, siteid) VALUES (1, 1);
CREATE TABLE IF NOT EXISTS jmp_info1 LIKE jmp_info;
CREATE TABLE IF NOT EXISTS jmp_interface_log1 LIKE jmp_interface_log;
