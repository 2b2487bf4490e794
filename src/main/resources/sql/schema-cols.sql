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
