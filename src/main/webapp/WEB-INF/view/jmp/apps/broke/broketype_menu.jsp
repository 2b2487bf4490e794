<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>报料分类</title>
</head>
<body>
<pre id="broketypeTree"><c:out value="${tree}"/></pre>
</body>
</html>
