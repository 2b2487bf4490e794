-- channels: the web services a site's collection task trees come from (syntype 0 jget, else jcms)
CREATE TABLE IF NOT EXISTS jmp_ditch (
	iid INT AUTO_INCREMENT PRIMARY KEY, siteid INT, name VARCHAR(100), url VARCHAR(255), pwd VARCHAR(100), syntype INT
);
