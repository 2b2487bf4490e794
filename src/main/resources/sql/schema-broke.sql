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
	iid INT AUTO_INCREMENT PRIMARY KEY, loginname VARCHAR(100), siteid INT, name VARCHAR(100), headurl VARCHAR(255),
	UNIQUE KEY (loginname, siteid)
);
CREATE TABLE IF NOT EXISTS jmp_comment (
	iid INT AUTO_INCREMENT PRIMARY KEY, infoid INT, type INT
);
CREATE TABLE IF NOT EXISTS jmp_info_count (
	iid INT AUTO_INCREMENT PRIMARY KEY, titleid INT, type INT, siteid INT
);
