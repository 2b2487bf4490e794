<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>素材管理</title>
</head>
<body>
<pre id="matterTree"><c:out value="${tree}"/></pre>
</body>
</html>
