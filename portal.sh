#!/usr/bin/env bash
# Runs the two ECG portlets in Apache Pluto 2.0.3 on Tomcat 7.0.109, built from Maven Central
# under target/host.  Usage: ./portal.sh start | stop
set -euo pipefail
cd "$(dirname "$0")"
HOST=target/host
TOMCAT=$HOST/apache-tomcat-7.0.109
APP=ecg-portlets
export CATALINA_PID=$PWD/$HOST/catalina.pid CATALINA_OPTS="-Djava.awt.headless=true"

fetch() { mvn -B -q -Dstyle.color=never dependency:copy -Dartifact="$1" -DoutputDirectory="$2"; }

build_host() {
	mkdir -p $HOST/dl
	fetch org.apache.tomcat:tomcat:7.0.109:zip $HOST/dl
	fetch org.apache.portals.pluto:pluto-portal:2.0.3:war $HOST/dl
	unzip -q -o $HOST/dl/tomcat-7.0.109.zip -d $HOST
	chmod +x $TOMCAT/bin/*.sh
	rm -rf $TOMCAT/webapps/*
	for a in org.apache.portals.pluto:pluto-container-api:2.0.3 org.apache.portals.pluto:pluto-container-driver-api:2.0.3 \
		org.apache.portals.pluto:pluto-taglib:2.0.3 org.apache.portals:portlet-api_2.0_spec:1.0 javax.ccpp:ccpp:1.0; do
		fetch $a $TOMCAT/lib
	done
	unzip -q $HOST/dl/pluto-portal-2.0.3.war -d $TOMCAT/webapps/pluto
	mkdir -p $TOMCAT/conf/Catalina/localhost
	echo '<Context crossContext="true" sessionCookiePath="/"/>' > $TOMCAT/conf/Catalina/localhost/pluto.xml
	cat > $TOMCAT/conf/tomcat-users.xml <<'USERS'
<?xml version="1.0" encoding="UTF-8"?>
<tomcat-users>
	<role rolename="pluto"/>
	<user username="pluto" password="pluto" roles="pluto"/>
</tomcat-users>
USERS
	sed -i 's|<render-config default="About Apache Pluto">|<render-config default="ECG">\n    <page name="ECG" uri="/WEB-INF/themes/pluto-default-theme.jsp">\n      <portlet context="/'$APP'" name="EcgViewer"/>\n      <portlet context="/'$APP'" name="EcgFileUpload"/>\n    </page>|' \
		$TOMCAT/webapps/pluto/WEB-INF/pluto-portal-driver-config.xml
}

start() {
	mvn -B -q -Dstyle.color=never package -DskipTests
	[ -d $TOMCAT/webapps/pluto ] || build_host
	# the directories the settings name
	sed -n 's/^[a-z.]*\(dir\|directory\)=//p' src/main/webapp/resources/ecgDirectory.properties | xargs mkdir -p
	rm -rf $TOMCAT/webapps/$APP
	unzip -q target/$APP.war -d $TOMCAT/webapps/$APP
	rm -rf $TOMCAT/logs/* $TOMCAT/work
	# started from its own folder: files the portlets write by a bare name land there
	(cd $TOMCAT && bin/catalina.sh start)
	for i in $(seq 1 120); do
		if grep -qs "Registered portlet application for context '/$APP'" $TOMCAT/logs/pluto.*.log; then
			echo "ECG portlets: http://localhost:8080/pluto/portal/ECG  (login pluto / pluto)"
			return 0
		fi
		sleep 1
	done
	echo "the portlet application did not register; see $TOMCAT/logs" >&2
	return 1
}

stop() {
	$TOMCAT/bin/catalina.sh stop 20 -force
}

"${1:?usage: ./portal.sh start | stop}"
