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
