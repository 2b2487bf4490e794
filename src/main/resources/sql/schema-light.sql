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
